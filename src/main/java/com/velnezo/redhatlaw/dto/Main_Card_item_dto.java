package com.velnezo.redhatlaw.dto;

/**
 * One card of the category grid: its picture and name.
 */
public class Main_Card_item_dto extends Base_seria {
	/**
	 * A drawable resource id, filled from CARD_IMAGE in Consultation_Fragment.
	 */
	private int image_id;
	private String name;

	public int getImage_id() {
		return image_id;
	}

	public void setImage_id(int image_id) {
		this.image_id = image_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
