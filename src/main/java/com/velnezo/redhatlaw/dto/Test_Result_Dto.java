/*
 * Wraps a data list of Test_Result_item beside the inherited header fields, with the getter
 * returning the stored list.
 */
package com.velnezo.redhatlaw.dto;

import com.velnezo.redhatlaw.result_dto.Test_Result_item;

import java.util.List;

public class Test_Result_Dto extends Base_Request_result_Header {

	private List<Test_Result_item> data;

	public List<Test_Result_item> getData() {
		return data;
	}

	public void setData(List<Test_Result_item> data) {
		this.data = data;
	}

}
