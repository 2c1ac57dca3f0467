package com.velnezo.redhatlaw.dto;

/**
 * Response holding the id of a city.
 */
public class City_Id_Dto extends Base_Request_result_Header {
	/**
	 * The id arrives as a plain string.
	 */
	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
