/*
 * Wraps one Order_detail_Result_Dto_item as data, not a list, beside the inherited header fields,
 * with plain accessors.
 */
package com.velnezo.redhatlaw.dto;

import com.velnezo.redhatlaw.result_dto.Order_detail_Result_Dto_item;

public class Order_detail_Result_Dto extends Base_Request_result_Header {
	private Order_detail_Result_Dto_item data;

	public Order_detail_Result_Dto_item getData() {
		return data;
	}

	public void setData(Order_detail_Result_Dto_item data) {
		this.data = data;
	} 
}
