/*
 * Holds one city's id, name and pin as Strings behind plain getters and setters.
 */
package com.velnezo.redhatlaw.result_dto;

import com.velnezo.redhatlaw.dto.Base_seria;

/**
 * One city; pin is its initial, set on the client.
 */
public class City_List_Dto_item extends Base_seria {
	private String id;
	private String name;
	/**
	 * Null until a caller sets it, so sorting or grouping by pin needs a null check.
	 */
	private String pin;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}
}
