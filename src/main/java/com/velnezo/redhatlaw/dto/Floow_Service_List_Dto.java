/*
 * Holds a data list of Floow_Service_List_Dto_item beside the inherited header fields; setData
 * stores the given reference and getData returns it.
 */
package com.velnezo.redhatlaw.dto;

import com.velnezo.redhatlaw.result_dto.Floow_Service_List_Dto_item;

import java.util.List;

public class Floow_Service_List_Dto extends Base_Request_result_Header  {
 
	private List<Floow_Service_List_Dto_item> data;

	public List<Floow_Service_List_Dto_item> getData() {
		return data;
	}

	public void setData(List<Floow_Service_List_Dto_item> data) {
		this.data = data;
	}
 
}
