/*
 * Holds one lawyer row with seven String fields and plain accessors; values that look numeric,
 * such as year and appraiseLevel, arrive and stay as text.
 */
package com.velnezo.redhatlaw.result_dto;

import com.velnezo.redhatlaw.dto.Base_seria;

/**
 * One lawyer of the list.
 */
public class Law_List_Dto_item extends Base_seria {
	private String id;
	private String firstName;
	private String year;
	private String lawyerHeadUrl;
	/**
	 * Text, so it must be parsed before it is compared or drawn as a rating; a non-numeric value
	 * makes Integer.parseInt throw NumberFormatException.
	 */
	private String appraiseLevel;
	private String goodAt;
	/**
	 * The full number as received; BaseToll.PhtoAddPass can mask it to its first three and last
	 * four digits for display.
	 */
	private String phone;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getLawyerHeadUrl() {
		return lawyerHeadUrl;
	}

	public void setLawyerHeadUrl(String lawyerHeadUrl) {
		this.lawyerHeadUrl = lawyerHeadUrl;
	}

	public String getAppraiseLevel() {
		return appraiseLevel;
	}

	public void setAppraiseLevel(String appraiseLevel) {
		this.appraiseLevel = appraiseLevel;
	}

	public String getGoodAt() {
		return goodAt;
	}

	public void setGoodAt(String goodAt) {
		this.goodAt = goodAt;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
