/*
 * Base screen that places a shared title bar above each page's layout and lets static and instance
 * helpers change that bar. setContentView inflates the bar and the page into one vertical column,
 * captures the bar's views and points the class-wide static fields at them. onResume repoints
 * those fields, so the statics target the title of the page most recently shown. By default the
 * left button finishes the page, and the class also supplies navigation, toasts, a shared Gson and
 * height helpers.
 */
package com.velnezo.redhatlaw.utils;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.velnezo.redhatlaw.R;

/**
 * Activity基类：公共标题栏(base_title)，左键返回；标题栏控件为静态，供静态方法修改
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Shared by every page: once another page resumes, these fields point at that page's views,
	 * not this one's.
	 */
	static LinearLayout include_menu_layout;
	static ImageButton menu_Lbtn;
	static TextView menu_title;
	static RelativeLayout layout_RtBtn;
	static ImageView menu_Rbtn;
	static TextView text_right_text;

	private static final Gson gson = new Gson();
	// 本页自己的标题栏，回到本页时重新指向
	private View[] own_title;

	@Override
	public void setContentView(int layoutResID) {
		// The title bar is inflated first, so it sits above the page content in the vertical
		// column.
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		getLayoutInflater().inflate(R.layout.base_title, root, true);
		getLayoutInflater().inflate(layoutResID, root, true);
		super.setContentView(root);
		// base_title must contain all six ids, and the order here must match the casts in
		// SetOwnTitle.
		own_title = new View[] { findViewById(R.id.menu_title), findViewById(R.id.menu_Lbtn),
				findViewById(R.id.menu_Rbtn), findViewById(R.id.layout_RtBtn),
				findViewById(R.id.text_right_text), findViewById(R.id.include_menu_layout) };
		SetOwnTitle();
		// Must come after SetOwnTitle so that the listener lands on this page's own left button.
		menu_Lbtn.setOnClickListener(this);
	}

	private void SetOwnTitle() {
		SetTitleByOwn((TextView) own_title[0], (ImageButton) own_title[1], (ImageView) own_title[2],
				(RelativeLayout) own_title[3], (TextView) own_title[4], (LinearLayout) own_title[5]);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// own_title is null if setContentView was never called, and then the statics are left
		// alone.
		if (own_title != null) {
			SetOwnTitle();
		}
	}

	@Override
	public void onClick(View v) {
		// Compares against the static button, which onResume has pointed at this page's own
		// button.
		if (v == menu_Lbtn) {
			finish();
		}
	}

	public static void SetTitleByOwn(TextView title, ImageButton left, ImageView right_image,
			RelativeLayout right_layout, TextView right_text, LinearLayout layout) {
		menu_title = title;
		menu_Lbtn = left;
		menu_Rbtn = right_image;
		layout_RtBtn = right_layout;
		text_right_text = right_text;
		include_menu_layout = layout;
	}

	/** 左键是否显示、标题、右键图片是否显示及其图片 */
	public void setMenuText(boolean show_left, String title, boolean show_right, int right_image) {
		menu_Lbtn.setVisibility(show_left ? View.VISIBLE : View.GONE);
		menu_title.setText(title);
		layout_RtBtn.setVisibility(show_right ? View.VISIBLE : View.GONE);
		// right_image is used only when show_right is true; otherwise the right area is hidden and
		// its image is left unchanged.
		if (show_right) {
			SetRightImage(right_image);
		}
	}

	public static void WriteTitle(String title) {
		menu_title.setText(title);
	}

	public static void SetRightClisck(View.OnClickListener listener) {
		layout_RtBtn.setOnClickListener(listener);
	}

	public static void SetRightImage(int image) {
		layout_RtBtn.setVisibility(View.VISIBLE);
		menu_Rbtn.setVisibility(View.VISIBLE);
		menu_Rbtn.setImageResource(image);
	}

	/** 右键恢复：无文字、无点击 */
	public static void SetRightImage_Normal() {
		text_right_text.setVisibility(View.GONE);
		// Hides only the text and removes the click listener; the right image and its visibility
		// stay as they were.
		layout_RtBtn.setOnClickListener(null);
	}

	public static void SetRight_Text(String text) {
		text_right_text.setVisibility(View.VISIBLE);
		text_right_text.setText(text);
	}

	public void SetLeftImage(int image) {
		menu_Lbtn.setImageResource(image);
	}

	public void SetLeftVisible() {
		menu_Lbtn.setVisibility(View.VISIBLE);
	}

	public void SetLeftClick(View.OnClickListener listener) {
		menu_Lbtn.setOnClickListener(listener);
	}

	public void SetLeftGone() {
		menu_Lbtn.setVisibility(View.GONE);
	}

	/** 左键恢复为返回 */
	public void SetLeftNormal() {
		menu_Lbtn.setVisibility(View.VISIBLE);
		menu_Lbtn.setImageResource(R.drawable.actionbar_back_indicator);
		menu_Lbtn.setOnClickListener(this);
	}

	public void MenuGone() {
		include_menu_layout.setVisibility(View.GONE);
	}

	public void ToIntent(final Class<?> cls, final Bundle bundle, final boolean finish) {
		// Posting to the UI thread lets callers start a page from a background thread, such as a
		// network callback.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				BaseToll.GetIntent(BaseActivity.this, cls, bundle, finish);
			}
		});
	}

	public void ShowToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public static Gson GetGson() {
		return gson;
	}

	public int GetTitleHeight() {
		return getResources().getDimensionPixelSize(R.dimen.Base_Title_Height);
	}

	/** 屏幕高度减去状态栏与标题栏 */
	public int GetHeightNOBarAndTitle() {
		// Example: a 1920 px screen minus a 72 px status bar and a 144 px title leaves 1704 px for
		// content.
		return BaseToll.GetPhonePX(this).getSc_height() - BaseToll.getStatusBarHeight(this) - GetTitleHeight();
	}
}
