/*
 * Runs a four-step phone consultation on one screen. A row of four icons with labels shows the
 * current step, and a container shows that step's fragment. SetProgress is the one way to change
 * step: it repaints every indicator as inactive, swaps the fragment, then marks the chosen index.
 * Each fragment is created on its first visit and is afterwards only hidden and shown, so it keeps
 * its state while the activity lives. The static activity, the order code and data_item are state
 * held here and exposed through public members.
 */
package com.velnezo.redhatlaw.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.fragment.Phone_Consul_Chose_Lawer_Fragment;
import com.velnezo.redhatlaw.fragment.Phone_Consul_Evalution_Fragment;
import com.velnezo.redhatlaw.fragment.Phone_Consul_Phone_Call_Fragment;
import com.velnezo.redhatlaw.fragment.Phone_Consul_Submit_Order_Fragment;
import com.velnezo.redhatlaw.result_dto.ChoseLaw_List_Dto_item;
import com.velnezo.redhatlaw.utils.BaseActivity;
import com.velnezo.redhatlaw.utils.BaseToll;

public class Phone_consul_NormalActivity extends BaseActivity {
	/**
	 * Latest instance, set in init. FinishActivity and the colour lookups in NewProgressLine go
	 * through it, so init must run before SetProgress.
	 */
	static Activity activity;
	// imageview
	ImageButton image_order;
	ImageButton image_choice;
	ImageButton image_call;
	ImageButton image_evalu;
	/**
	 * Built while the named fields are still null, so it starts as four nulls. init fills these
	 * array slots, not the named fields, so views must be read through the array.
	 */
	ImageButton[] ImageBtn = { image_order, image_choice, image_call,
			image_evalu };
	int[] R_ImageBtn = { R.id.image_order, R.id.image_choice, R.id.image_call,
			R.id.image_evalu };
	// imageview
	// textview
	TextView textView_order;
	TextView textView_choice;
	TextView textView_call;
	TextView textView_evalu;
	/**
	 * Index i here, in R_TexView, in ImageBtn and in R_ImageBtn all refer to the same step.
	 */
	public TextView[] TexView = { textView_order, textView_choice,
			textView_call, textView_evalu };
	int[] R_TexView = { R.id.textView_order, R.id.textView_choice,
			R.id.textView_call, R.id.textView_evalu };
	// textview

	// fragment
	Phone_Consul_Submit_Order_Fragment fragment_order;
	Phone_Consul_Chose_Lawer_Fragment fragment_law;
	Phone_Consul_Phone_Call_Fragment fragment_call;
	Phone_Consul_Evalution_Fragment fragment_evalu;
	/**
	 * Starts as four nulls. SetFrgment stores each step's fragment here on first use, and slot k
	 * is step k.
	 */
	Fragment[] list_fragment = { fragment_order, fragment_law, fragment_call,
			fragment_evalu };
	FragmentManager fragmentManager;
	/**
	 * Opened by hideFragments, then used and committed by SetFrgment within the same call.
	 */
	FragmentTransaction transaction;
	// fragment
	public int Order_Type = 1;

	public String text_select_grid;
	String order_code;
	public ChoseLaw_List_Dto_item data_item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Each start begins again at the first step, so fragments of an earlier one are not restored
		// under it.
		super.onCreate(null);
		setContentView(R.layout.layout_phone_consul_normal);
		// init must come before SetProgress(0), which reads the view arrays, fragmentManager and
		// activity that init fills.
		init();
		GetIntent();
		SetProgress(0);
		// data_item is set only after the first step's fragment has been committed.
		data_item = CreateNormalDto();
	}

	private void GetIntent() {
		Intent intent = getIntent();
		text_select_grid = intent.getStringExtra("data");
		// getIntExtra gives 0 when "key" is absent, so the field's initial value of 1 does not
		// survive onCreate.
		Order_Type = intent.getIntExtra("key", 0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is not passed on to the default handling, so pressing back does not close
		// this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void init() {
		activity = this;
		setMenuText(true, "提交订单", false, 0);
		SetLeftImage(R.drawable.icon_x);
		fragmentManager = getSupportFragmentManager();
		for (int i = 0; i < ImageBtn.length; i++) {
			ImageBtn[i] = (ImageButton) findViewById(R_ImageBtn[i]);
			TexView[i] = (TextView) findViewById(R_TexView[i]);
		}
	}

	/**
	 * hideFragments must run first, because it opens the transaction used here and hides every
	 * created step so that only num stays visible. num must be 0 to 3; any other value throws on
	 * the array access.
	 */
	private void SetFrgment(int num) {
		hideFragments();
		if (list_fragment[num] == null) {
			if (num == 0) {
				list_fragment[num] = new Phone_Consul_Submit_Order_Fragment();
			} else if (num == 1) {
				list_fragment[num] = new Phone_Consul_Chose_Lawer_Fragment();
			} else if (num == 2) {
				list_fragment[num] = new Phone_Consul_Phone_Call_Fragment();
			} else if (num == 3) {
				list_fragment[num] = new Phone_Consul_Evalution_Fragment();
			}
			transaction.add(R.id.phone_consul_fragment_layout,
					list_fragment[num]);
		} else {
			transaction.show(list_fragment[num]);
		}
		// Unlike commit, this does not throw after the state has been saved, but the change can
		// then be lost on restore.
		transaction.commitAllowingStateLoss();

	}

	private void hideFragments() {
		transaction = fragmentManager.beginTransaction();
		transaction.setCustomAnimations(R.anim.fragment_slide_left_in,
				R.anim.fragment_slide_right_out);
		for (int i = 0; i < list_fragment.length; i++) {
			if (list_fragment[i] != null) {
				transaction.hide(list_fragment[i]);
			}
		}
	}

	private void NewProgressLine() {
		for (int i = 0; i < ImageBtn.length; i++) {
			ImageBtn[i].setBackgroundResource(R.drawable.icon_phone_cor_nor);
			ImageBtn[i]
					.setImageResource(R.drawable.icon_phone_cor_nor_point);
			TexView[i].setTextColor(BaseToll.GetColor(
					R.color.White_Main_Text, activity));
		}
	}

	/**
	 * For example, SetProgress(2) resets all four indicators to the normal icons and white text,
	 * hides steps 0 and 1 if they exist, adds or shows step 2, then gives index 2 the selected
	 * icons and yellow text.
	 */
	public void SetProgress(int num) {
		NewProgressLine();
		SetFrgment(num);
		ImageBtn[num]
				.setBackgroundResource(R.drawable.icon_phone_cor_select);
		ImageBtn[num]
				.setImageResource(R.drawable.icon_phone_cor_select_point);
		TexView[num].setTextColor(BaseToll.GetColor(
				R.color.phone_text_yellow, activity));
	}

	/**
	 * Finishes whichever instance last ran init, and throws if none has.
	 */
	public static void FinishActivity() {
		activity.finish();
	}

	public void SetCode(String code) {
		order_code = code;
	}

	public String GetCode() {
		return order_code;
	}

	/**
	 * Builds a fixed lawyer item with is_redhat set and empty id, specialty and year. It reads no
	 * instance state, which lets it be static.
	 */
	static ChoseLaw_List_Dto_item CreateNormalDto() {
		ChoseLaw_List_Dto_item data_item = new ChoseLaw_List_Dto_item();
		data_item.setFirstName("示例顾问");
		data_item.setAppraiseLevel("3");
		data_item.setGoodAt("");
		data_item.setLawyerHead("assets/icon_redhat.png");
		data_item.setLawyerId("");
		data_item.setPhone("55501234");
		data_item.setYear("");
		data_item.setIs_redhat(true);
		return data_item;
	}
}
