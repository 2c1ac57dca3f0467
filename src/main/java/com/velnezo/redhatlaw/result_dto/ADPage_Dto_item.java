package com.velnezo.redhatlaw.result_dto;

import com.velnezo.redhatlaw.dto.Base_seria;

/**
 * The ad: its image and the page a tap opens.
 */
public class ADPage_Dto_item extends Base_seria {
	/**
	 * Both URLs stay null until set, so check each before loading the image or opening the page.
	 */
	private String imgUrl;
	private String clickUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}
}
