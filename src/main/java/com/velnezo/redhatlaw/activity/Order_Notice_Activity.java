/*
 * Shows one follow-up service notice and lets the user accept it with an email address or refuse
 * it. The notice is the entry at index "key" of the Floow_Service_List_Dto passed in as "result".
 * On open the texts are filled according to its isOperate value, and the message id is sent to
 * userMsg/operateUsrMsg.json. Accepting posts to user/userMoreService.json and refusing to
 * user/userRefuseService.json. After a success code, either one removes the entry, saves the
 * shortened list under "list_service" and finishes.
 */
package com.velnezo.redhatlaw.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.dto.Base_Request_result_Header;
import com.velnezo.redhatlaw.dto.Floow_Service_List_Dto;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.utils.BaseActivity;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.belvovel.redhatlaw.weight.LoadDialog;
import com.belvovel.redhatlaw.weight.UIEditText;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 订单通知
 */
public class Order_Notice_Activity extends BaseActivity

{
	@ViewInject(R.id.text_tips)
	TextView text_tips;
	@ViewInject(R.id.text_type)
	TextView text_type;

	@ViewInject(R.id.text_time)
	TextView text_time;

	@ViewInject(R.id.text_order_no)
	TextView text_order_no;

	@ViewInject(R.id.uIEditText_email)
	UIEditText uIEditText_email;
	@ViewInject(R.id.layout_email)
	RelativeLayout layout_email;


	@ViewInject(R.id.layout_btn)
	LinearLayout layout_btn;

	// 确认
	@ViewInject(R.id.evalu_Agree)
	Button evalu_Agree;

	// 拒绝
	@ViewInject(R.id.evalu_Refuse)
	Button evalu_Refuse;

	Order_Notice_Activity activity;

	/**
	 * The list from the caller; only the entry at position is shown. After a successful answer,
	 * the list without that entry is what gets saved.
	 */
	Floow_Service_List_Dto intent_result;

	/**
	 * Index of the notice within intent_result's data; 0 when the extra is missing.
	 */
	int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_order_notice);
		ViewUtils.inject(this);
		// init must run first because it sets activity, which SetForLook uses as the dialog
		// context. GetIntent must come before ShowText and SetForLook, since both read
		// intent_result and position.
		init();
		GetIntent();
		ShowText();
		SetForLook();
	}

	private void GetIntent() {
		intent_result = (Floow_Service_List_Dto) getIntent()
				.getSerializableExtra("result");
		position = getIntent().getIntExtra("key", 0);

	}

	/**
	 * 为了查看的请求
	 */
	private void SetForLook() {
		ArrayList<BasicNameValuePair> list_data = new ArrayList<BasicNameValuePair>();
		// Only the message id is sent. The reply is parsed as JSON and then discarded, so neither
		// success nor failure shows anything to the user.
		list_data.add(new BasicNameValuePair("msgId", intent_result.getData()
				.get(position).getId()));

		LoadDialog loadDialog = new LoadDialog(activity, true,
				"userMsg/operateUsrMsg.json");
		loadDialog.execute(new LoadDialog.CallBack() {

			@Override
			public void getResult(String result) {
				if (result != null) {
					try {
						new JSONObject(result);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}, list_data, null, null);
	}

	private void ShowText() {
		try {
			// For isOperate "1" the tip confirms the service and for "2" it reports a refusal.
			// Both hide the email field and the buttons. Any other value keeps the buttons and
			// fills the email, order number and date.
			if (intent_result.getData().get(position).getIsOperate()
					.equals("1")) {
				text_tips.setText("您已确认该后续服务，律师会尽快与您联络");
				HideEmail();
			} else if (intent_result.getData().get(position).getIsOperate()
					.equals("2")) {
				text_tips.setText("您已拒绝该后续服务，如果仍然需要该律师的服务，请进入订单详情页面回拨律师");
				HideEmail();
			} else {
				// The email field is prefilled only when the profile holds a non-empty address.
				if (!"".equals(Public.dto_person.getData().getEmail())) {
					uIEditText_email.setText(Public.dto_person.getData()
							.getEmail());
				}
				text_order_no.setText(intent_result.getData().get(position)
						.getOrderNo());
				// A date that strToDate cannot convert leaves text_time as it is, and the service
				// sentence below is still built.
				try {

					text_time.setText(BaseToll.strToDate(intent_result
							.getData().get(position).getCreateDate()));
				} catch (Exception e) {
				}
			}
			// Built for every isOperate value from the lawyer's first name and the service name.
			// Any exception in this method, such as a position outside the list, silently stops
			// the filling.
			text_type.setText("根据您在以上订单中的咨询，"
					+ intent_result.getData().get(position)
							.getLawyerFirstName()
					+ "律师将会继续为您免费提供"
					+ intent_result.getData().get(position)
							.getOrderServiceName() + "服务");
		} catch (Exception e) {
		}

	}

	private void HideEmail() {
		layout_email.setVisibility(View.GONE);
		layout_btn.setVisibility(View.GONE);
	}

	private void init() {
		activity = this;
		setMenuText(true, "订单通知", false, 0);
	}

	/**
	 * 确认后续服务
	 * 
	 * @param v
	 */
	@OnClick(R.id.evalu_Agree)
	@SuppressLint("NewApi")
	private void Click_agree(View v) {
		// The email must be non-blank and pass BaseToll.isEmail; both failures show the same
		// toast.
		if (!uIEditText_email.getText().toString().trim().isEmpty()) {
			if (BaseToll.isEmail(uIEditText_email.getText().toString()))
				GetOrder();
			else
				ShowToast("请输入正确的邮箱!");
		} else
			ShowToast("请输入正确的邮箱!");
	}

	/**
	 * 拒绝后续服务
	 * 
	 * @param v
	 */
	@OnClick(R.id.evalu_Refuse)
	private void Click_refuse(View v) {
		CloseOrder();
	}

	private void GetOrder() {
		ArrayList<BasicNameValuePair> list_data = new ArrayList<BasicNameValuePair>();
		list_data.add(new BasicNameValuePair("userId", Public.dto_person
				.getData().getId()));
		list_data.add(new BasicNameValuePair("email", uIEditText_email.getText()
				+ ""));
		list_data.add(new BasicNameValuePair("orderNo", intent_result.getData()
				.get(position).getOrderNo()));
		list_data.add(new BasicNameValuePair("serviceType", intent_result
				.getData().get(position).getOrderServiceName()));

		LoadDialog loadDialog = new LoadDialog(this, true,
				"user/userMoreService.json");
		loadDialog.execute(new LoadDialog.CallBack() {

			@Override
			public void getResult(String result) {
				if (result != null) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						Log.i("=============", result + "");
						Gson gson = GetGson();
						Base_Request_result_Header dto_temp = gson.fromJson(
								jsonObject.toString(),
								Base_Request_result_Header.class);
						if (BaseToll.CheckJson(dto_temp.getCode())) {
							ShowToast("提交成功");
							// The handled entry is removed, and the shortened list replaces what
							// was saved under "list_service".
							intent_result.getData().remove(position);
							BaseToll.SavaShare(activity,
									GetGson().toJson(intent_result),
									"list_service");
							finish();
							return;
						}
					} catch (Exception e) {
						e.printStackTrace();
						Log.i("------------", e + "");

					}
				}
				// Reached for a null response, a parse error or a failure code; the server's own
				// message is not shown.
				ShowToast("失败了");
			}
		}, list_data, null, null);
	}

	private void CloseOrder() {
		ArrayList<BasicNameValuePair> list_data = new ArrayList<BasicNameValuePair>();
		// Refusing sends only the service name and order number, with no userId or email.
		list_data.add(new BasicNameValuePair("serviceType", intent_result
				.getData().get(position).getOrderServiceName()));
		list_data.add(new BasicNameValuePair("orderNo", intent_result.getData()
				.get(position).getOrderNo()));

		LoadDialog loadDialog = new LoadDialog(activity, true,
				"user/userRefuseService.json");
		loadDialog.execute(new LoadDialog.CallBack() {

			@Override
			public void getResult(String result) {
				if (result != null) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						Log.i("=============", result + "");
						Gson gson = GetGson();
						Base_Request_result_Header dto_temp = gson.fromJson(
								jsonObject.toString(),
								Base_Request_result_Header.class);
						if (BaseToll.CheckJson(dto_temp.getCode())) {
							ShowToast("拒绝成功");
							// Same follow-up as accepting: drop the entry, save the rest under
							// "list_service" and close.
							intent_result.getData().remove(position);
							BaseToll.SavaShare(activity,
									GetGson().toJson(intent_result),
									"list_service");
							finish();
							return;
						}
					} catch (Exception e) {
						e.printStackTrace();
						Log.i("------------", e + "");

					}
				}
				ShowToast("失败了");
			}
		}, list_data, null, null);
	}

}
