/*
 * Hosts the three-step hatch service flow in one container, showing one fragment per step and
 * marking the matching step icon and label. init fills the view arrays and the fragment manager.
 * SetProgress then resets every step to the normal look, swaps the fragment and highlights the
 * chosen step. Fragments are made on first use and afterwards only hidden and shown, so each step
 * keeps its state when revisited. The order number and selected card name are held here for the
 * fragments, and a static reference lets FinishActivity close the flow.
 */
package com.velnezo.redhatlaw.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.result_dto.ChoseLaw_List_Dto_item;
import com.velnezo.redhatlaw.fragment.Phone_Consul_Order_Hatch_perfect_Fragment;
import com.velnezo.redhatlaw.fragment.Phone_Consul_Phone_Call_Hatch_Fragment;
import com.velnezo.redhatlaw.fragment.Phone_Consul_Submit_Order_Hatch_Fragment;
import com.velnezo.redhatlaw.utils.BaseActivity;
import com.velnezo.redhatlaw.utils.BaseToll;

/**
 * 孵化服务：0 提交订单，1 等待呼入，2 需求完善；接听的是红帽顾问
 */
public class Phone_consul_HatchActivity extends BaseActivity {
	static Activity activity;
	/**
	 * "3" is the order type that Order_details_Activity treats as a hatch order.
	 */
	public String order_Type = "3";
	public String text_select_grid;
	public ChoseLaw_List_Dto_item data_item;
	// imageview
	ImageButton image_order_hatch;
	ImageButton image_call_hatch;
	ImageButton image_perfect_hatch;
	/**
	 * Built while the named fields are still null; init fills each slot from the id at the same
	 * index, and only the arrays are read afterwards.
	 */
	ImageButton[] ImageBtn = { image_order_hatch, image_call_hatch,
			image_perfect_hatch };
	int[] R_ImageBtn = { R.id.image_order_hatch, R.id.image_call_hatch,
			R.id.image_perfect_hatch };
	// imageview
	// textview
	TextView textView_order_hatch;
	TextView textView_call_hatch;
	TextView textView_perfect_hatch;
	public TextView[] TexView = { textView_order_hatch, textView_call_hatch,
			textView_perfect_hatch };
	int[] R_TexView = { R.id.textView_order_hatch, R.id.textView_call_hatch,
			R.id.textView_perfect_hatch };
	// textview

	// fragment
	Phone_Consul_Submit_Order_Hatch_Fragment fragment_order;
	Phone_Consul_Phone_Call_Hatch_Fragment fragment_call;
	Phone_Consul_Order_Hatch_perfect_Fragment fragment_perfect;
	/**
	 * Slots start null and are filled lazily by SetFrgment; the index is the step number.
	 */
	Fragment[] list_fragment = { fragment_order, fragment_call,
			fragment_perfect };
	FragmentManager fragmentManager;
	FragmentTransaction transaction;
	// fragment
	String Order_No;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Each start begins again at the first step, so fragments of an earlier one are not restored
		// under it.
		super.onCreate(null);
		setContentView(R.layout.layout_phone_consul_hatch);
		init();
		GetIntent();
		SetProgress(0);
		// 孵化服务由红帽顾问接听
		data_item = Phone_consul_NormalActivity.CreateNormalDto();
	}

	private void GetIntent() {
		// The card name the home screen sends under "data"; it is null if the activity starts
		// without it.
		text_select_grid = getIntent().getStringExtra("data");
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

	private void SetFrgment(int num) {
		// Must come first, because hideFragments opens the transaction that the rest of this
		// method adds to and commits.
		hideFragments();
		if (list_fragment[num] == null) {
			if (num == 0) {
				list_fragment[num] = new Phone_Consul_Submit_Order_Hatch_Fragment();
			} else if (num == 1) {
				list_fragment[num] = new Phone_Consul_Phone_Call_Hatch_Fragment();
			} else if (num == 2) {
				list_fragment[num] = new Phone_Consul_Order_Hatch_perfect_Fragment();
			}
			transaction.add(R.id.phone_consul_fragment_layout,
					list_fragment[num]);
		} else {
			transaction.show(list_fragment[num]);
		}
		// Commits even after the state has been saved, accepting that this change may be lost on
		// restore.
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
	 * num must be 0, 1 or 2; any other value goes out of bounds in the arrays.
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

	public static void FinishActivity() {
		activity.finish();
	}

	public String GetCode() {
		return Order_No;
	}
	public void SetCode(String code){
		Order_No = code;
	}
}
