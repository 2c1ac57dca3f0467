/*
 * Extends Base_seria rather than the header class and keeps its LawType_Dto_item list under dto,
 * not data.
 */
package com.velnezo.redhatlaw.dto;

import com.velnezo.redhatlaw.result_dto.LawType_Dto_item;

import java.util.List;

public class LawType_List_Dto extends Base_seria {
	private List<LawType_Dto_item> dto;

	public List<LawType_Dto_item> getDto() {
		return dto;
	}

	public void setDto(List<LawType_Dto_item> dto) {
		this.dto = dto;
	}

}
