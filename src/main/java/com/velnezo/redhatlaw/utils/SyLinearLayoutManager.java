/*
 * A LinearLayoutManager subclass that only passes the context to its parent and adds no behaviour.
 */
package com.velnezo.redhatlaw.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 高度随内容的 LinearLayoutManager（嵌套列表用）
 */
public class SyLinearLayoutManager extends LinearLayoutManager {

	public SyLinearLayoutManager(Context context) {
		super(context);
	}
}
