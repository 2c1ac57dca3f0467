/*
 * Holds one regulation row: id, name, dept, implDate and effective, all Strings with plain
 * accessors and no parsing.
 */
package com.velnezo.redhatlaw.result_dto;

import com.velnezo.redhatlaw.dto.Base_seria;

/**
 * One regulation of the list.
 */
public class LawBook_list_Dto_Item extends Base_seria {
	private String id;
	private String name;
	private String dept;
	private String implDate;
	/**
	 * Text, not a Boolean, so its meaning rests entirely on the string value received.
	 */
	private String effective;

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

	public String getDept() {
		return dept;
	}

	public void setDept(String dept) {
		this.dept = dept;
	}

	public String getImplDate() {
		return implDate;
	}

	public void setImplDate(String implDate) {
		this.implDate = implDate;
	}

	public String getEffective() {
		return effective;
	}

	public void setEffective(String effective) {
		this.effective = effective;
	}
}
