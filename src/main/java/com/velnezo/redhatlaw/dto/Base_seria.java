/*
 * Common Serializable base that fixes serialVersionUID at 1 for its subclasses.
 */
package com.velnezo.redhatlaw.dto;

import java.io.Serializable;

public class Base_seria implements Serializable {
	
	private static final long serialVersionUID = 1L;

}
