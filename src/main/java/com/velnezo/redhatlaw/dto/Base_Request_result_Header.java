package com.velnezo.redhatlaw.dto;

/**
 * The head of every backend reply: its code and message.
 */
public class Base_Request_result_Header extends Base_seria {
	/**
	 * Callers pass code to BaseToll.CheckJson to decide success, and show msg otherwise.
	 */
	private String code;
	private String msg;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
