package com.velnezo.redhatlaw.dto;

/**
 * Response holding the number of a submitted order.
 */
public class Phone_Submit_Order_Dto extends Base_Request_result_Header {
	/**
	 * The order number arrives as a plain string.
	 */
	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
