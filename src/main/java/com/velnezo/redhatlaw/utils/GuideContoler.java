/*
 * Builds a swipeable intro screen. init turns each image resource into a stretched ImageView page,
 * appends the given end view as the last page, adds one 12dp dot per page to the activity's
 * indicator group and gives the pages to its ViewPager. A page-change listener calls SetPoint,
 * which paints the current dot with the selected drawable and every other dot with the unselected
 * one. The activity's layout must already hold both views, so init belongs after setContentView.
 * The shape is read on each repaint, so setmShapeType before init also shapes the first paint.
 */
package com.velnezo.redhatlaw.utils;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnezo.redhatlaw.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页：依次显示图片，最后一页为 endView，下方圆点标出当前页
 */
public class GuideContoler {

	public enum ShapeType {
		RECT, OVAL
	}

	private final Activity activity;
	private ShapeType mShapeType = ShapeType.OVAL;
	/**
	 * Pages and dots share indexes: dot i marks page i.
	 */
	private final List<View> pages = new ArrayList<View>();
	private final List<ImageView> points = new ArrayList<ImageView>();

	public GuideContoler(Activity activity) {
		this.activity = activity;
	}

	public void setmShapeType(ShapeType type) {
		mShapeType = type;
	}

	public void init(int[] images, View endView) {
		for (int image : images) {
			ImageView view = new ImageView(activity);
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			view.setImageResource(image);
			pages.add(view);
		}
		// The end view always comes last, so 3 images give 4 pages and 4 dots.
		pages.add(endView);
		LinearLayout group = (LinearLayout) activity.findViewById(R.id.indicatorGroup_lib);
		for (int i = 0; i < pages.size(); i++) {
			ImageView point = new ImageView(activity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(BaseToll.DipToPixels(activity, 12),
					BaseToll.DipToPixels(activity, 12));
			// These margins are raw pixels, unlike the dot size, which is converted from dp.
			params.setMargins(8, 0, 8, 0);
			group.addView(point, params);
			points.add(point);
		}
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager_lib);
		pager.setAdapter(new ViewsAdapter(pages));
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				SetPoint(position);
			}
		});
		// The listener fires only on a change, so the first page's dot is painted here.
		SetPoint(0);
	}

	/**
	 * Walks every dot, so exactly one dot shows as selected when position is in range and none
	 * when it is not.
	 */
	private void SetPoint(int position) {
		boolean rect = mShapeType == ShapeType.RECT;
		for (int i = 0; i < points.size(); i++) {
			if (i == position) {
				points.get(i).setImageResource(rect ? R.drawable.shape_indicator_selected_rect : R.drawable.shape_indicator_selected_oval);
			} else {
				points.get(i).setImageResource(rect ? R.drawable.shape_indicator_unselected_rect : R.drawable.shape_indicator_unselected_oval);
			}
		}
	}

	/** 一组页面的 ViewPager 适配器 */
	public static class ViewsAdapter extends PagerAdapter {
		private final List<? extends View> pages;

		public ViewsAdapter(List<? extends View> pages) {
			this.pages = pages;
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The page view itself is the key returned by instantiateItem, so identity is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each view is created once in init and only attached here; destroyItem detaches it so
			// the same view can be attached again later.
			container.addView(pages.get(position));
			return pages.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
