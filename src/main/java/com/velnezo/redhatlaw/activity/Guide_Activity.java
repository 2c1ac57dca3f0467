/*
 * Shows a paged walkthrough of four images through GuideContoler, with rectangular highlights,
 * followed by an end view whose layout_end area opens MainActivity when tapped.
 */
package com.velnezo.redhatlaw.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.utils.BaseActivity;
import com.velnezo.redhatlaw.utils.GuideContoler;

public class Guide_Activity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_guide);
		initViewPager();
	}

	private void initViewPager() {
		// The menu is hidden before the guide pages are built over the layout.
		MenuGone();
		GuideContoler mGuideContoler = new GuideContoler(Guide_Activity.this);
		// 设置引导图高亮位置所显示的图的形状
		mGuideContoler.setmShapeType(GuideContoler.ShapeType.RECT);
		int[] guides = new int[] {  // 引导图
				R.drawable.icon_navigation_1,
				R.drawable.icon_navigation_2,
				R.drawable.icon_navigation_3,
				R.drawable.icon_navigation_4 };
		// 设置最后展示的View
		View endView = LayoutInflater.from(this).inflate(
				R.layout.layout_guide_end, null);
		// endView is inflated without a parent and handed to GuideContoler, and its click target
		// is then found on endView itself.
		mGuideContoler.init(guides, endView);
		endView.findViewById(R.id.layout_end).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ToIntent(MainActivity.class, null, true);
					}
				});
	}

}
