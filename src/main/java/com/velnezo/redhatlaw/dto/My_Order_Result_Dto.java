package com.velnezo.redhatlaw.dto;

import com.velnezo.redhatlaw.result_dto.My_Order_Result_Dto_item;
import java.util.List;

/**
 * Response holding one page of the user's orders and their total count.
 */
public class My_Order_Result_Dto extends Base_Request_result_Header {
	/**
	 * totalCount is a string, so parse it before comparing with data.size(). data holds only one
	 * page.
	 */
	private String totalCount;
	private List<My_Order_Result_Dto_item> data;

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public List<My_Order_Result_Dto_item> getData() {
		return data;
	}

	public void setData(List<My_Order_Result_Dto_item> data) {
		this.data = data;
	}
}
