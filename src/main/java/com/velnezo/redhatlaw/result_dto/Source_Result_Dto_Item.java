/*
 * Holds an id and a name plus two Boolean flags, isHistory and isClearByn, behind plain accessors;
 * both flags stay null until they are set.
 */
package com.velnezo.redhatlaw.result_dto;

import com.velnezo.redhatlaw.dto.Base_seria;

/**
 * One library document, or a search-history row (isHistory, isClearByn set on the client).
 */
public class Source_Result_Dto_Item extends Base_seria {
	private String id;
	private String name;
	/**
	 * Null when unset, so test it with Boolean.TRUE.equals to avoid unboxing a null.
	 */
	private Boolean isHistory;
	private Boolean isClearByn;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Boolean getIsHistory() {
		return isHistory;
	}

	public void setIsHistory(Boolean isHistory) {
		this.isHistory = isHistory;
	}

	public Boolean getIsClearByn() {
		return isClearByn;
	}

	public void setIsClearByn(Boolean isClearByn) {
		this.isClearByn = isClearByn;
	}
}
