/*
 * Holds a data list of Main_Activity_Banner_Dto_item, a type from this same package, beside the
 * inherited header fields.
 */
package com.velnezo.redhatlaw.dto;

import java.util.List;

public class Main_Activity_Banner_Dto extends Base_Request_result_Header {
    private List<Main_Activity_Banner_Dto_item> data;

	public List<Main_Activity_Banner_Dto_item> getData() {
		return data;
	}

	public void setData(List<Main_Activity_Banner_Dto_item> data) {
		this.data = data;
	}
    
    
}
