/*
 * Carries one notice row as eight String fields with plain getters and setters and no validation;
 * flags such as isLook and isOperate are text, not booleans.
 */
package com.velnezo.redhatlaw.result_dto;

import com.velnezo.redhatlaw.dto.Base_seria;

/**
 * One order notice.
 */
public class Floow_Service_List_Dto_item extends Base_seria {
	private String id;
	/**
	 * A text flag: test it with equals against the exact string received, since a String cannot
	 * serve as a boolean condition.
	 */
	private String isLook;
	private String isOperate;
	private String orderNo;
	private String createDate;
	private String lawyerFirstName;
	private String orderServiceName;
	/**
	 * Also text; a switch on it matches string values, and a null value must be checked first
	 * because switching on a null String throws NullPointerException.
	 */
	private String msgType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIsLook() {
		return isLook;
	}

	public void setIsLook(String isLook) {
		this.isLook = isLook;
	}

	public String getIsOperate() {
		return isOperate;
	}

	public void setIsOperate(String isOperate) {
		this.isOperate = isOperate;
	}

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

	public String getLawyerFirstName() {
		return lawyerFirstName;
	}

	public void setLawyerFirstName(String lawyerFirstName) {
		this.lawyerFirstName = lawyerFirstName;
	}

	public String getOrderServiceName() {
		return orderServiceName;
	}

	public void setOrderServiceName(String orderServiceName) {
		this.orderServiceName = orderServiceName;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}
}
