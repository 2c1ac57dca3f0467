/*
 * A vertical picker that rebuilds its rows from a WheelViewAdapter around currentItem whenever the
 * selection or the visible count changes. Dragging moves the selection by whole row heights
 * measured at touch-down, clamped to the ends or wrapped when cyclic. Listeners hear a start on
 * touch-down and a finish when the gesture ends.
 */
package com.belvovel.redhatlaw.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：显示当前项及其上下各若干项，上下拖动选择，停下时通知 OnWheelScrollListener
 */
public class WheelView extends LinearLayout {

	private WheelViewAdapter adapter;
	private int currentItem;
	private int visibleItems = 5;
	private boolean cyclic;
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private float startY;
	private int startItem;
	/**
	 * Starts at 1 and is never set below 1, so the drag division cannot divide by zero.
	 */
	private int itemHeight = 1;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		setBackgroundResource(R.drawable.wheel_bg);
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		this.adapter = adapter;
		currentItem = 0;
		rebuild();
	}

	public void setCyclic(boolean cyclic) {
		// Takes effect at the next rebuild; nothing is redrawn here.
		this.cyclic = cyclic;
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		rebuild();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		// Duplicates are not filtered, so a listener added twice is called twice.
		scrollingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	private int itemCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private void setCurrent(int index) {
		int count = itemCount();
		if (count == 0) {
			return;
		}
		// Cyclic mode wraps negatives too: with 10 items, −1 becomes ((−1 % 10) + 10) % 10 = 9.
		// Otherwise the index is clamped to 0..count−1.
		index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
		if (index != currentItem) {
			currentItem = index;
			rebuild();
		}
	}

	private void rebuild() {
		removeAllViews();
		if (adapter == null) {
			return;
		}
		// There is always an odd number of rows: 5 gives half 2 and rows current−2 to current+2,
		// and 4 also gives 5 rows. In non-cyclic mode, rows past either end become empty items.
		int half = visibleItems / 2;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			int index = cyclic && itemCount() > 0 ? ((i % itemCount()) + itemCount()) % itemCount() : i;
			View item = index >= 0 && index < itemCount() ? adapter.getItem(index, null, this) : adapter.getEmptyItem(null, this);
			if (i == currentItem) {
				item.setBackgroundResource(R.drawable.wheel_val);
			}
			addView(item);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Takes every touch away from the row views so that drags start here.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Row height comes from the middle row, which is the highlighted current item.
			itemHeight = getChildCount() > 0 ? Math.max(1, getChildAt(getChildCount() / 2).getHeight()) : 1;
			startY = event.getY();
			startItem = currentItem;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Dragging up (y decreasing) moves to later items: a 90 px drag over 40 px rows rounds
			// 2.25 to 2.
			setCurrent(startItem + Math.round((startY - event.getY()) / itemHeight));
			break;
		default:
			setCurrent(startItem + Math.round((startY - event.getY()) / itemHeight));
			// Iterates over a copy so that a listener adding another during the callback does not
			// disturb the loop.
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingFinished(this);
			}
			break;
		}
		return true;
	}
}
