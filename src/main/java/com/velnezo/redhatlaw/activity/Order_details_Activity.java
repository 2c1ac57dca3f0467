/*
 * Shows one order passed in the intent as "data" and lets the user either rate its lawyer or, for
 * hatch orders, go on to complete the requirement. The activity, order item and rating dialog are
 * kept in static fields so that the static DoEvalution can post the rating and then update the
 * same screen. A new instance overwrites those fields. Show renders the screen from the item and
 * runs again after a successful rating, so the button ends up disabled.
 */
package com.velnezo.redhatlaw.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belvovel.redhatlaw.weight.CircleImageView;
import com.belvovel.redhatlaw.weight.Evalution_Dialog;
import com.belvovel.redhatlaw.weight.LoadDialog;
import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.dto.Base_Request_result_Header;
import com.velnezo.redhatlaw.dto.Order_detail_Result_Dto;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.result_dto.My_Order_Result_Dto_item;
import com.velnezo.redhatlaw.result_dto.Order_detail_Result_Dto_item;
import com.velnezo.redhatlaw.utils.BaseActivity;
import com.velnezo.redhatlaw.utils.BaseToll;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;

/**
 * 订单详情：律师、订单号、时间；未评价时可评价，未完善需求的孵化订单可去完善
 */
public class Order_details_Activity extends BaseActivity {

	static Order_details_Activity activity;
	static My_Order_Result_Dto_item dto_item;
	static Evalution_Dialog dialog;

	CircleImageView circleImageView;
	TextView textView_name, text_order, text_time_line;
	RatingBar ratingbar;
	Button btn_submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_order_detail);
		activity = this;
		// Must be a My_Order_Result_Dto_item; Show and DoEvalution use it without a null check.
		dto_item = (My_Order_Result_Dto_item) getIntent().getSerializableExtra("data");
		setMenuText(true, "订单详情", false, 0);
		circleImageView = (CircleImageView) findViewById(R.id.circleImageView);
		textView_name = (TextView) findViewById(R.id.textView_name);
		text_order = (TextView) findViewById(R.id.text_order);
		text_time_line = (TextView) findViewById(R.id.text_time_line);
		ratingbar = (RatingBar) findViewById(R.id.ratingbar);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(this);
		Show();
	}

	/**
	 * A missing, empty or "0" lawyer id means the platform itself serves the order, so the screen
	 * shows the platform's name, a fixed rating of 3 and no head picture.
	 */
	private boolean IsRedhat() {
		return dto_item.getLawyerId() == null || "".equals(dto_item.getLawyerId()) || "0".equals(dto_item.getLawyerId());
	}

	private boolean IsHatch() {
		// Order type "3" marks a hatch order, the same value Phone_consul_HatchActivity uses.
		return "3".equals(dto_item.getOrderType());
	}

	private void Show() {
		if (IsRedhat()) {
			textView_name.setText("红帽法律");
			ratingbar.setRating(3);
		} else {
			textView_name.setText(dto_item.getLawyerFirstName() + "律师");
			// Falls back to "0" when CountString of the level is empty; any other non-numeric
			// level makes parseFloat throw.
			ratingbar.setRating(Float.parseFloat(BaseToll.CountString(dto_item.getLawyerAppraiseLevel()).length() > 0
					? dto_item.getLawyerAppraiseLevel() : "0"));
			BaseToll.SetXutilBitmap(this).display(circleImageView, dto_item.getLawyerHeadUrl());
		}
		text_order.setText("订单号：" + dto_item.getOrderNo());
		text_time_line.setText(dto_item.getCreateDate() == null ? "" : "下单时间：" + BaseToll.GetTime(dto_item.getCreateDate()));
		// Appraise status "1" means done for both kinds of order, and the button of a done order
		// is disabled.
		boolean done = "1".equals(dto_item.getAppraisestatus());
		if (IsHatch()) {
			btn_submit.setText(done ? "已提交" : "完善需求");
		} else {
			btn_submit.setText(done ? "已评价" : "评价");
		}
		btn_submit.setEnabled(!done);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == btn_submit) {
			if (IsHatch()) {
				// The next screen gets a detail response whose item carries only the order number.
				Order_detail_Result_Dto dto = new Order_detail_Result_Dto();
				Order_detail_Result_Dto_item item = new Order_detail_Result_Dto_item();
				item.setOrderNo(dto_item.getOrderNo());
				dto.setData(item);
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", dto);
				ToIntent(Hatch_Perfect_Activity.class, bundle, false);
			} else {
				dialog = new Evalution_Dialog(this);
				dialog.show();
			}
		}
	}

	/** 评价订单：grade 1-3 */
	public static void DoEvalution(int grade) {
		ArrayList<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("orderNo", dto_item.getOrderNo()));
		list.add(new BasicNameValuePair("userId", Public.dto_person.getData().getId()));
		list.add(new BasicNameValuePair("grade", grade + ""));
		list.add(new BasicNameValuePair("lawyerId", BaseToll.CountString(dto_item.getLawyerId())));
		// Success needs a non-null reply, a parsable header and a code accepted by CheckJson; the
		// item is then marked rated and the screen is redrawn. A server refusal shows the server's
		// msg. A null reply or a parse failure falls through to the network toast.
		new LoadDialog(activity, true, "user/userApraiseLawyer.json").execute(new LoadDialog.CallBack() {
			@Override
			public void getResult(String result) {
				if (result != null) {
					try {
						Base_Request_result_Header dto = GetGson().fromJson(result, Base_Request_result_Header.class);
						if (BaseToll.CheckJson(dto.getCode())) {
							activity.ShowToast("评价成功");
							dialog.dismiss();
							dto_item.setAppraisestatus("1");
							activity.Show();
						} else {
							activity.ShowToast(dto.getMsg());
						}
						return;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				activity.ShowToast("请检查网络 ");
			}
		}, list, null, null);
	}
}
