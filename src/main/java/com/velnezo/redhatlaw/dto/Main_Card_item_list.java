/*
 * Serializable through Base_seria, it keeps a list of Main_Card_item_dto under the name list
 * rather than data.
 */
package com.velnezo.redhatlaw.dto;

import java.util.List;

public class Main_Card_item_list extends Base_seria {
	private List<Main_Card_item_dto> list;

	public List<Main_Card_item_dto> getList() {
		return list;
	}

	public void setList(List<Main_Card_item_dto> list) {
		this.list = list;
	} 
}
