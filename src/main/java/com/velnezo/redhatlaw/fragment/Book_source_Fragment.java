/*
 * Inflates a view whose one clickable area opens the source list activity through
 * BaseToll.GetIntent, passing no extras.
 */
package com.velnezo.redhatlaw.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.activity.MainActivity;
import com.velnezo.redhatlaw.activity.SourceListActivity;
import com.velnezo.redhatlaw.utils.BaseFragment;
import com.velnezo.redhatlaw.utils.BaseToll;

public class Book_source_Fragment extends BaseFragment {

	View view;
	MainActivity activity;
	
	RelativeLayout layout_click;
	TextView text_click;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.layout_fragment_book, container, false);
		init();
		return view;
	}

	private void init() {
		activity = (MainActivity) getActivity();
		layout_click = (RelativeLayout) view
				.findViewById(R.id.layout_click);
		text_click = (TextView) view
				.findViewById(R.id.text_click);
		// The fragment itself is the listener, so clicks reach onClick below after BaseFragment's
		// own onClick runs.
		layout_click.setOnClickListener(this); 
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);

		// Navigation happens only while MainActivity.Close_silde() returns false; the advisory
		// list makes the same check before it opens a screen.
		if (!MainActivity.Close_silde()) {
			if (v == layout_click) {
				BaseToll.GetIntent(activity, SourceListActivity.class, null, false);
			}
		}

	}

}
