/*
 * Holds one order row: order number, date, lawyer id, first name, head image URL, rating, order
 * type and appraisestatus, all Strings behind plain accessors with no checks.
 */
package com.velnezo.redhatlaw.result_dto;

import com.velnezo.redhatlaw.dto.Base_seria;

/**
 * One order of the user.
 */
public class My_Order_Result_Dto_item extends Base_seria {
	private String orderNo;
	/**
	 * Raw date text; BaseToll.StringTOData parses epoch milliseconds or yyyy-MM-dd HH:mm:ss and
	 * turns any other input into epoch zero.
	 */
	private String createDate;
	/**
	 * Order_detail_Result_Dto_item has the same lawyerId field, so both types carry a shared key.
	 */
	private String lawyerId;
	private String lawyerFirstName;
	private String lawyerHeadUrl;
	private String lawyerAppraiseLevel;
	/**
	 * orderType and appraisestatus are text codes; branching on them means comparing strings with
	 * equals, after a null check.
	 */
	private String orderType;
	private String appraisestatus;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getLawyerId() {
		return lawyerId;
	}

	public void setLawyerId(String lawyerId) {
		this.lawyerId = lawyerId;
	}

	public String getLawyerFirstName() {
		return lawyerFirstName;
	}

	public void setLawyerFirstName(String lawyerFirstName) {
		this.lawyerFirstName = lawyerFirstName;
	}

	public String getLawyerHeadUrl() {
		return lawyerHeadUrl;
	}

	public void setLawyerHeadUrl(String lawyerHeadUrl) {
		this.lawyerHeadUrl = lawyerHeadUrl;
	}

	public String getLawyerAppraiseLevel() {
		return lawyerAppraiseLevel;
	}

	public void setLawyerAppraiseLevel(String lawyerAppraiseLevel) {
		this.lawyerAppraiseLevel = lawyerAppraiseLevel;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getAppraisestatus() {
		return appraisestatus;
	}

	public void setAppraisestatus(String appraisestatus) {
		this.appraisestatus = appraisestatus;
	}
}
