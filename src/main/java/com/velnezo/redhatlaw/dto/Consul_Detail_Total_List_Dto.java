/*
 * Pairs the inherited header fields with a data list of Consul_Detail_Total_List_Dto_item; setData
 * stores the given reference and getData returns it.
 */
package com.velnezo.redhatlaw.dto;

import com.velnezo.redhatlaw.result_dto.Consul_Detail_Total_List_Dto_item;

import java.util.List;

public class Consul_Detail_Total_List_Dto extends Base_Request_result_Header{
 
	private List<Consul_Detail_Total_List_Dto_item> data;

	public List<Consul_Detail_Total_List_Dto_item> getData() {
		return data;
	}

	public void setData(List<Consul_Detail_Total_List_Dto_item> data) {
		this.data = data;
	} 

}
