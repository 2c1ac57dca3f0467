/*
 * Builds a swipeable image banner with one indicator dot per image, laying a dot row over a
 * ViewPager that are both created in the constructor and filled by init. init must run before the
 * banner shows anything. Each call rebuilds the dots and swaps in a new adapter, and the page
 * listener then keeps exactly one dot lit. A tap on an image posts a message to the given handler
 * whose what is the current clickFlag and whose arg1 is the image's index.
 */
package com.belvovel.redhatlaw.weight;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.BitmapUtils;
import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.dto.Main_Activity_Banner_Dto;
import com.velnezo.redhatlaw.utils.GuideContoler;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播广告：翻页显示图片，下方圆点；点击时向 handler 发送 clickFlag（arg1 为位置）
 */
public class AdBannerView extends FrameLayout {

	/**
	 * Read at tap time, not when the listeners are made, so a change after init still applies;
	 * defaults to 0.
	 */
	private int clickFlag;
	private final ViewPager pager;
	private final LinearLayout dots;

	public AdBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		dots = new LinearLayout(context);
		addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
	}

	public void setClickFlag(int flag) {
		clickFlag = flag;
	}

	public void init(final Handler handler, Main_Activity_Banner_Dto dto, BitmapUtils bitmapUtils, Activity activity) {
		final List<ImageView> images = new ArrayList<ImageView>();
		// Cleared first so that a second init does not append dots after the old ones.
		dots.removeAllViews();
		for (int i = 0; i < dto.getData().size(); i++) {
			final int position = i;
			ImageView image = new ImageView(activity);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			bitmapUtils.display(image, dto.getData().get(i).getImgUrl());
			image.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					handler.sendMessage(handler.obtainMessage(clickFlag, position, 0));
				}
			});
			images.add(image);
			ImageView dot = new ImageView(activity);
			// Dot side is 10 dp in pixels: density 2 gives 20 px, with 10 px side margins and 20
			// px above and below.
			int size = (int) (10 * getResources().getDisplayMetrics().density);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.setMargins(size / 2, size, size / 2, size);
			dots.addView(dot, params);
		}
		pager.setAdapter(new GuideContoler.ViewsAdapter(images));
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				SetDot(position);
			}
		});
		SetDot(0);
	}

	private void SetDot(int position) {
		for (int i = 0; i < dots.getChildCount(); i++) {
			((ImageView) dots.getChildAt(i)).setImageResource(i == position ? R.drawable.icon_circle_focus_on
					: R.drawable.icon_circle_focus_off);
		}
	}
}
