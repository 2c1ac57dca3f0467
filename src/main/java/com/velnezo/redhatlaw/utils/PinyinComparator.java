/*
 * Orders city items by their pin string: "@" sorts before every other value, "#" after every other
 * value, equal strings tie, and the rest follow String.compareTo.
 */
package com.velnezo.redhatlaw.utils;

import com.velnezo.redhatlaw.result_dto.City_List_Dto_item;

import java.util.Comparator;

public class PinyinComparator implements Comparator<City_List_Dto_item> {

	@Override
	public int compare(City_List_Dto_item o1, City_List_Dto_item o2) {
		if (o1.getPin().equals(o2.getPin())) {
			return 0;
		} else if (o1.getPin().equals("@") || o2.getPin().equals("#")) {
			return -1;
		} else if (o1.getPin().equals("#") || o2.getPin().equals("@")) {
			return 1;
		} else {
			return o1.getPin().compareTo(o2.getPin());
		}
	}
}
