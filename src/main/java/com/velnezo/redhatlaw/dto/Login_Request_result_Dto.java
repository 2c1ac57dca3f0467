/*
 * Wraps a single Login_Request_result_Dto_item as data with the inherited header fields;
 * Public.dto_person keeps one of these after login.
 */
package com.velnezo.redhatlaw.dto;

import com.velnezo.redhatlaw.result_dto.Login_Request_result_Dto_item;

public class Login_Request_result_Dto extends Base_Request_result_Header {
	private Login_Request_result_Dto_item  data;

	public Login_Request_result_Dto_item getData() {
		return data;
	}

	public void setData(Login_Request_result_Dto_item data) {
		this.data = data;
	}

	

}
