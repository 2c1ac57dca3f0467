/*
 * Holds one banner image URL, which AdBannerView passes to BitmapUtils for display.
 */
package com.velnezo.redhatlaw.dto;

/**
 * One banner image.
 */
public class Main_Activity_Banner_Dto_item extends Base_seria {
	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
