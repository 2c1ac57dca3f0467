package com.velnezo.redhatlaw.dto;

/**
 * A file to upload: its path and the name of its part.
 */
public class Dto_SendFile {
	/**
	 * Lists of these are passed through LoadDialog to HttpUtil.doQuery.
	 */
	private String url;
	private String type;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
