/*
 * Supplies WheelView rows from a law type list: row i is a centred TextView holding the i-th
 * type's text plus an optional label. Empty rows come from getEmptyItem, which reuses a TextView
 * passed in or else builds a new one.
 */
package com.velnezo.redhatlaw.adapter;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.dto.LawType_List_Dto;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮数据：第 i 行为第 i 个法律类型的文字
 */
public class NumericWheelAdapter implements WheelViewAdapter {

	private final Activity mactivity;
	private final LawType_List_Dto dto;
	private String label = "";
	private final List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

	public NumericWheelAdapter(Activity activity, LawType_List_Dto dto) {
		this.mactivity = activity;
		this.dto = dto;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		TextView text = (TextView) getEmptyItem(convertView, parent);
		// index must lie in 0..getItemsCount()−1; WheelView's rebuild only asks for such indices.
		text.setText(dto.getDto().get(index).getText() + label);
		return text;
	}

	@Override
	public int getItemsCount() {
		return dto.getDto().size();
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		if (convertView instanceof TextView) {
			return convertView;
		}
		TextView text = new TextView(mactivity);
		text.setGravity(Gravity.CENTER);
		// Padding is in raw pixels, so row height in dp changes with screen density.
		text.setPadding(0, 16, 0, 16);
		text.setTextColor(mactivity.getResources().getColor(R.color.Text_black));
		return text;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.remove(observer);
	}
}
