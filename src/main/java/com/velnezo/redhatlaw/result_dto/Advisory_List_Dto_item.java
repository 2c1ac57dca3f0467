/*
 * Plain holder for one question row: nine String fields, each read and written only through its
 * own getter and setter, with no checks or conversions, so every value, the count and the date
 * included, stays as text.
 */
package com.velnezo.redhatlaw.result_dto;

import com.velnezo.redhatlaw.dto.Base_seria;

/**
 * One question of the square.
 */
public class Advisory_List_Dto_item extends Base_seria {
	private String id;
	private String title;
	private String content;
	private String lawType;
	/**
	 * Kept as raw text; BaseToll.StringTOData accepts either epoch milliseconds or yyyy-MM-dd
	 * HH:mm:ss text and turns anything else into epoch zero.
	 */
	private String createDate;
	/**
	 * A count carried as text, so parse it before arithmetic or numeric sorting; as strings "10"
	 * orders before "9".
	 */
	private String answerTimes;
	private String nickName;
	private String userId;
	private String hasbAdopted;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLawType() {
		return lawType;
	}

	public void setLawType(String lawType) {
		this.lawType = lawType;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getAnswerTimes() {
		return answerTimes;
	}

	public void setAnswerTimes(String answerTimes) {
		this.answerTimes = answerTimes;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getHasbAdopted() {
		return hasbAdopted;
	}

	public void setHasbAdopted(String hasbAdopted) {
		this.hasbAdopted = hasbAdopted;
	}
}
