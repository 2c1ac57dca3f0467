/*
 * Extends a RecyclerView so that it consumes every ACTION_MOVE without passing it on, which stops
 * the list from scrolling under a finger drag. All other touch actions, such as down and up, still
 * go to the parent class handler.
 */
package com.belvovel.redhatlaw.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import io.simi.widget.RecyclerView;

public class RecyViewNoScroll extends RecyclerView {

	public RecyViewNoScroll(Context context) {
		super(context);
	}

	public RecyViewNoScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setOnScrollListener(android.support.v7.widget.RecyclerView.OnScrollListener l) {
		super.setOnScrollListener(l);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		boolean handle = true;
		switch (e.getAction()) {
		case MotionEvent.ACTION_MOVE: // consume moves so the list does not scroll
			handle = true;
			break;
		default:
			handle = super.onTouchEvent(e);
			break;
		}
		return handle;
	}

}
