/*
 * Sets the push layout, shows a short toast and finishes at once, so this screen closes as soon as
 * it is created.
 */
package com.velnezo.redhatlaw.activity;

import android.os.Bundle;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.utils.BaseActivity;

public class Get_Push_Activity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_get_push);
		ShowToast("===");
		finish();
	}

}
