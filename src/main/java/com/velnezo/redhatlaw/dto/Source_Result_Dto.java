/*
 * Supplies the entries that Source_List_ResultAdapter counts and binds straight from this data
 * list, so the list must be set before display.
 */
package com.velnezo.redhatlaw.dto;

import com.velnezo.redhatlaw.result_dto.Source_Result_Dto_Item;

import java.util.List;

public class Source_Result_Dto extends Base_Request_result_Header {

	private List<Source_Result_Dto_Item> data;

	public List<Source_Result_Dto_Item> getData() {
		return data;
	}

	public void setData(List<Source_Result_Dto_Item> data) {
		this.data = data;
	}

}
