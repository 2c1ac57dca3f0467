/*
 * Holds one ADPage_Dto_item as data plus a servicePath string, on top of the fields inherited from
 * Base_Request_result_Header, through plain accessors.
 */
package com.velnezo.redhatlaw.dto;

import com.velnezo.redhatlaw.result_dto.ADPage_Dto_item;

public class ADPage_Dto extends Base_Request_result_Header {
	private ADPage_Dto_item data;
	private String servicePath;

	public ADPage_Dto_item getData() {
		return data;
	}

	public void setData(ADPage_Dto_item data) {
		this.data = data;
	}

	public String getServicePath() {
		return servicePath;
	}

	public void setServicePath(String servicePath) {
		this.servicePath = servicePath;
	}

}
