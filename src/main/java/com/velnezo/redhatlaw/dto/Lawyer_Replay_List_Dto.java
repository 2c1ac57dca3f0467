/*
 * Serializable through Base_seria without the request header fields, holding a data list of
 * Lawyer_Replay_List_Dto_item behind plain accessors.
 */
package com.velnezo.redhatlaw.dto;

import com.velnezo.redhatlaw.result_dto.Lawyer_Replay_List_Dto_item;

import java.util.List;

public class Lawyer_Replay_List_Dto extends Base_seria{
 
	private List<Lawyer_Replay_List_Dto_item> data;

	public List<Lawyer_Replay_List_Dto_item> getData() {
		return data;
	}

	public void setData(List<Lawyer_Replay_List_Dto_item> data) {
		this.data = data;
	} 
	
}
