/*
 * Holds one order's number together with its lawyer's id, head image URL, specialties, phone,
 * rating and first name, all as Strings behind plain accessors.
 */
package com.velnezo.redhatlaw.result_dto;

import com.velnezo.redhatlaw.dto.Base_seria;

/**
 * One order with its lawyer.
 */
public class Order_detail_Result_Dto_item extends Base_seria {
	private String orderNo;
	private String lawyerId;
	private String lawyerHeadUrl;
	private String lawyerGoodAt;
	/**
	 * Unmasked number; BaseToll.insert can add it to the device contacts, and it skips the insert
	 * when the number is already found.
	 */
	private String lawyerPhone;
	/**
	 * Rating as text, parsed by callers if needed; the lawyer- prefix means a copy from
	 * Law_List_Dto_item's appraiseLevel has to map the names by hand.
	 */
	private String lawyerAppraiseLevel;
	private String lawyerFirstName;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getLawyerId() {
		return lawyerId;
	}

	public void setLawyerId(String lawyerId) {
		this.lawyerId = lawyerId;
	}

	public String getLawyerHeadUrl() {
		return lawyerHeadUrl;
	}

	public void setLawyerHeadUrl(String lawyerHeadUrl) {
		this.lawyerHeadUrl = lawyerHeadUrl;
	}

	public String getLawyerGoodAt() {
		return lawyerGoodAt;
	}

	public void setLawyerGoodAt(String lawyerGoodAt) {
		this.lawyerGoodAt = lawyerGoodAt;
	}

	public String getLawyerPhone() {
		return lawyerPhone;
	}

	public void setLawyerPhone(String lawyerPhone) {
		this.lawyerPhone = lawyerPhone;
	}

	public String getLawyerAppraiseLevel() {
		return lawyerAppraiseLevel;
	}

	public void setLawyerAppraiseLevel(String lawyerAppraiseLevel) {
		this.lawyerAppraiseLevel = lawyerAppraiseLevel;
	}

	public String getLawyerFirstName() {
		return lawyerFirstName;
	}

	public void setLawyerFirstName(String lawyerFirstName) {
		this.lawyerFirstName = lawyerFirstName;
	}
}
