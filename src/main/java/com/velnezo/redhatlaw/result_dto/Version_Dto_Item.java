/*
 * Wraps a single String, versionNo, with a getter and setter; any comparison of versions is left
 * to the caller.
 */
package com.velnezo.redhatlaw.result_dto;

import com.velnezo.redhatlaw.dto.Base_seria;

/**
 * The newest version of the app.
 */
public class Version_Dto_Item extends Base_seria {
	private String versionNo;

	public String getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(String versionNo) {
		this.versionNo = versionNo;
	}
}
