/*
 * Wraps one Version_Dto_Item as data alongside the inherited header fields.
 */
package com.velnezo.redhatlaw.dto;

import com.velnezo.redhatlaw.result_dto.Version_Dto_Item;

public class Version_Dto extends Base_Request_result_Header {
	private Version_Dto_Item data;

	public Version_Dto_Item getData() {
		return data;
	}

	public void setData(Version_Dto_Item data) {
		this.data = data;
	}

	

}
