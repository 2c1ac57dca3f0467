/*
 * Wraps a list of City_List_Dto_item as data alongside the inherited header fields, with accessors
 * that store and return the reference.
 */
package com.velnezo.redhatlaw.dto;

import com.velnezo.redhatlaw.result_dto.City_List_Dto_item;

import java.util.List;

public class City_List_Dto extends Base_Request_result_Header {
	
	private List<City_List_Dto_item> data;

	public List<City_List_Dto_item> getData() {
		return data;
	}

	public void setData(List<City_List_Dto_item> data) {
		this.data = data;
	}
	
	

}
