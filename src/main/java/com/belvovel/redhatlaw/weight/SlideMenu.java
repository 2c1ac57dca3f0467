/*
 * Holds a menu as child 0 and the main screen as child 1, so the layout needs both children.
 * Opening shows the menu and slides the main screen right by the menu's width; closing hides the
 * menu and slides the main screen back. The optional switch button's selected state and
 * mainShowing track which side is shown.
 */
package com.belvovel.redhatlaw.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

/**
 * 侧滑菜单：第一个子布局为菜单，第二个为主界面；打开时主界面右移露出菜单
 */
public class SlideMenu extends FrameLayout {

	private boolean mainShowing = true;
	private ImageButton switchButton;

	public SlideMenu(Context context) {
		super(context);
	}

	public SlideMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Invisible rather than gone keeps the menu measured, so openMenu can read its width.
		getChildAt(0).setVisibility(View.INVISIBLE);
	}

	/** 打开/关闭菜单的按钮 */
	public void SetSwitch(ImageButton button) {
		switchButton = button;
	}

	public boolean isMainScreenShowing() {
		return mainShowing;
	}

	public void openMenu() {
		View menu = getChildAt(0);
		menu.setVisibility(View.VISIBLE);
		getChildAt(1).setTranslationX(menu.getWidth());
		mainShowing = false;
		if (switchButton != null) {
			switchButton.setSelected(true);
		}
	}

	public void closeMenu() {
		getChildAt(0).setVisibility(View.INVISIBLE);
		getChildAt(1).setTranslationX(0);
		mainShowing = true;
		if (switchButton != null) {
			switchButton.setSelected(false);
		}
	}
}
