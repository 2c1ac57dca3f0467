/*
 * Wraps a list of Advisory_List_Dto_item as data beside the inherited header fields; the getter
 * returns the stored list itself.
 */
package com.velnezo.redhatlaw.dto;

import com.velnezo.redhatlaw.result_dto.Advisory_List_Dto_item;

import java.util.List;

public class Advisory_List_Dto extends Base_Request_result_Header{
 
	private List<Advisory_List_Dto_item> data;

	public List<Advisory_List_Dto_item> getData() {
		return data;
	}

	public void setData(List<Advisory_List_Dto_item> data) {
		this.data = data;
	}  
}
