/*
 * Wraps a list of Consul_item_list_Dto_item as data beside the inherited header fields, with
 * accessors that pass the reference through.
 */
package com.velnezo.redhatlaw.dto;

import com.velnezo.redhatlaw.result_dto.Consul_item_list_Dto_item;

import java.util.List;

public class Consul_item_list_Dto extends Base_Request_result_Header {

	private List<Consul_item_list_Dto_item> data;

	public List<Consul_item_list_Dto_item> getData() {
		return data;
	}

	public void setData(List<Consul_item_list_Dto_item> data) {
		this.data = data;
	}
	
	
}
