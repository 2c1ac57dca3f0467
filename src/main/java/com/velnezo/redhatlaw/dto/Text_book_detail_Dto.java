/*
 * Holds a single Text_book_detail_Dto_data object as data, beside the inherited header fields,
 * through plain accessors.
 */
package com.velnezo.redhatlaw.dto;

import com.velnezo.redhatlaw.result_dto.Text_book_detail_Dto_data;

public class Text_book_detail_Dto extends Base_Request_result_Header {
	private Text_book_detail_Dto_data data;

	public Text_book_detail_Dto_data getData() {
		return data;
	}

	public void setData(Text_book_detail_Dto_data data) {
		this.data = data;
	} 
}
