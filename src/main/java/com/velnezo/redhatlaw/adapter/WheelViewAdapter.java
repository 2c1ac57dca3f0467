/*
 * Contract for giving a wheel view item views by index, an item count and a view for empty slots.
 * DataSetObservers can be registered for data changes, and convertView allows view reuse.
 */
package com.velnezo.redhatlaw.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

	public View getItem(int index, View convertView, ViewGroup parent);
	
	public int getItemsCount();
	
	public View getEmptyItem(View convertView, ViewGroup parent);

	public void registerDataSetObserver(DataSetObserver observer);

	public void unregisterDataSetObserver(DataSetObserver observer);
	
}
