/*
 * Holds a data list of LawBook_list_Dto_Item together with toTalCount, which is kept as a String,
 * so any arithmetic on it needs parsing first. Header fields come from the base class.
 */
package com.velnezo.redhatlaw.dto;

import com.velnezo.redhatlaw.result_dto.LawBook_list_Dto_Item;

import java.util.List;

public class LawBook_list_Dto extends Base_Request_result_Header  {

	  private String toTalCount;
	  
	private List<LawBook_list_Dto_Item> data;
	

	public String getToTalCount() {
		return toTalCount;
	}

	public void setToTalCount(String toTalCount) {
		this.toTalCount = toTalCount;
	}

	public List<LawBook_list_Dto_Item> getData() {
		return data;
	}

	public void setData(List<LawBook_list_Dto_Item> data) {
		this.data = data;
	}
     
	
}
