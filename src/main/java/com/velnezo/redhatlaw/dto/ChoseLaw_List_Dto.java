/*
 * Carries the lawyer entries that Select_law_Adapter counts and binds straight from this data
 * list, so the list must be set first.
 */
package com.velnezo.redhatlaw.dto;

import com.velnezo.redhatlaw.result_dto.ChoseLaw_List_Dto_item;

import java.util.List;

public class ChoseLaw_List_Dto extends Base_Request_result_Header {

	private List<ChoseLaw_List_Dto_item> data;

	public List<ChoseLaw_List_Dto_item> getData() {
		return data;
	}

	public void setData(List<ChoseLaw_List_Dto_item> data) {
		this.data = data;
	}
	
}
