/*
 * Response for a lawyer list: one page of items in data, and the overall count in totalCount,
 * which arrives as a string.
 */
package com.velnezo.redhatlaw.dto;

import com.velnezo.redhatlaw.result_dto.Law_List_Dto_item;
import java.util.List;

/**
 * Response holding one page of lawyers and their total count.
 */
public class Law_List_Dto extends Base_Request_result_Header {
	private String totalCount;
	private List<Law_List_Dto_item> data;

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public List<Law_List_Dto_item> getData() {
		return data;
	}

	public void setData(List<Law_List_Dto_item> data) {
		this.data = data;
	}
}
