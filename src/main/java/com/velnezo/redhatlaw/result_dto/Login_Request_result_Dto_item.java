/*
 * Holds the user record of a login reply in eight String fields plus the Boolean isLogin, all
 * through plain accessors. BaseToll.NewLogin fills one with empty strings, userType "1" and
 * isLogin false, wraps it in a Login_Request_result_Dto and stores that as Public.dto_person.
 */
package com.velnezo.redhatlaw.result_dto;

import com.velnezo.redhatlaw.dto.Base_seria;

/**
 * The logged-in user; isLogin is set on the client.
 */
public class Login_Request_result_Dto_item extends Base_seria {
	private String id;
	private String phone;
	private String nickname;
	private String headUrl;
	private String email;
	private String loginType;
	private String account;
	private String userType;
	/**
	 * Boxed Boolean: null when never set, and unboxing null in a condition throws
	 * NullPointerException, so Boolean.TRUE.equals(getIsLogin()) is the safe test.
	 */
	private Boolean isLogin;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getLoginType() {
		return loginType;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public Boolean getIsLogin() {
		return isLogin;
	}

	public void setIsLogin(Boolean isLogin) {
		this.isLogin = isLogin;
	}
}
