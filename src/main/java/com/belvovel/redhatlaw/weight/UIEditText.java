/*
 * An EditText with only the two standard constructors, so it behaves like the platform widget.
 */
package com.belvovel.redhatlaw.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 输入框
 */
public class UIEditText extends EditText {

	public UIEditText(Context context) {
		super(context);
	}

	public UIEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
