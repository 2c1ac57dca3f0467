package com.velnezo.redhatlaw.dto;

/**
 * Response holding the URL of the new head picture.
 */
public class Icon_fix_Dto extends Base_Request_result_Header {
	/**
	 * The URL arrives as a plain string.
	 */
	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
