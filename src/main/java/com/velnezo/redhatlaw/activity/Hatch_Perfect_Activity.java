/*
 * Collects a customer's name, company, job title, email, chosen platform and chosen service for an
 * existing order, posts them to user/addIncUserInfo.json and, on a success code, opens the order
 * success screen with the order number. onCreate's order matters: injection must come before
 * CreateData fills the two picker fields, and init must come before CreateData because the picker
 * is built with the activity field. GetIntent must run before any submit, because SendData reads
 * the passed order. Both picker rows share one Bottom_Roller, which is pointed at a row on each
 * tap.
 */
package com.velnezo.redhatlaw.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.dto.Base_Request_result_Header;
import com.velnezo.redhatlaw.dto.LawType_List_Dto;
import com.velnezo.redhatlaw.dto.Order_detail_Result_Dto;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.result_dto.LawType_Dto_item;
import com.velnezo.redhatlaw.result_dto.My_Order_Result_Dto_item;
import com.velnezo.redhatlaw.utils.BaseActivity;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.velnezo.redhatlaw.utils.Bottom_Roller;
import com.belvovel.redhatlaw.weight.LoadDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Hatch_Perfect_Activity extends BaseActivity {
	Hatch_Perfect_Activity activity;
	Order_detail_Result_Dto dto_item;
	@ViewInject(R.id.text_email)
	EditText text_email;
	@ViewInject(R.id.text_position)
	EditText text_position;
	@ViewInject(R.id.text_company)
	EditText text_company;
	@ViewInject(R.id.text_name)
	EditText text_name;
	@ViewInject(R.id.uiedit_service)
	TextView uiedit_service;
	@ViewInject(R.id.uiedit_plafrom)
	TextView uiedit_plafrom;
	@ViewInject(R.id.layout_service)
	RelativeLayout layout_service;
	@ViewInject(R.id.layout_praflam)
	RelativeLayout layout_praflam;
	@ViewInject(R.id.btn_submit)
	Button btn_submit;
	@ViewInject(R.id.ll)
	LinearLayout ll;
	/**
	 * Option lists for the two pickers, built once in CreateData and not changed afterwards.
	 */
	LawType_List_Dto dto_platform, dto_service;
	/**
	 * One picker shared by both rows; SetShowData points it at the text view to fill and the list
	 * to offer.
	 */
	Bottom_Roller rollor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_fragment_order_perfect);
		ViewUtils.inject(this);
		init();
		CreateData();
		GetIntent();

	}

	@OnClick(R.id.layout_service)
	private void clci_service(View v) {
		rollor.SetShowData(uiedit_service, dto_service);
	}

	@OnClick(R.id.layout_praflam)
	private void clci_praflam(View v) {
		rollor.SetShowData(uiedit_plafrom, dto_platform);
	}

	@OnClick(R.id.btn_submit)
	@SuppressLint("NewApi")
	private void clci_button(View v) {
		// Any of the four fields at zero length shows the fill-in toast, and only then is the
		// email checked. Only the email is trimmed, so an email of three spaces passes this check
		// but fails the next, while a name of spaces passes both.
		if (text_name.getText().length() == 0
				|| text_company.getText().length() == 0
				|| text_position.getText().length() == 0
				|| text_email.getText().length() == 0) {
			ShowToast("请填写完成!");
		} else if (text_email.getText().toString().trim().isEmpty()
				|| !BaseToll.isEmail(text_email.getText().toString())) {
			ShowToast("请输入正确的邮箱!");
		} else {
			SendData();
		}
	}

	private void init() {
		activity = this;
		setMenuText(false, "完善需求", false, 0);
	}

	private void GetIntent() {
		dto_item = (Order_detail_Result_Dto) getIntent().getSerializableExtra(
				"data");
	}

	private void SendData() {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		// dto_item comes from the "data" extra; without that extra this line throws, so the screen
		// must be opened with an order.
		list.add(new BasicNameValuePair("orderNo", dto_item.getData()
				.getOrderNo()));
		list.add(new BasicNameValuePair("userId", Public.dto_person.getData()
				.getId()));
		list.add(new BasicNameValuePair("userName", text_name.getText() + ""));
		list.add(new BasicNameValuePair("compName", text_company.getText() + ""));
		list.add(new BasicNameValuePair("jobPost", text_position.getText() + ""));
		list.add(new BasicNameValuePair("email", text_email.getText() + ""));
		// The picker texts are sent as shown, so an untouched picker sends the first option set in
		// CreateData.
		list.add(new BasicNameValuePair("incName", uiedit_plafrom.getText() + ""));
		list.add(new BasicNameValuePair("needs", uiedit_service.getText() + ""));

		LoadDialog mDialog = new LoadDialog(activity, true,
				"user/addIncUserInfo.json");
		mDialog.execute(new LoadDialog.CallBack() {

			@Override
			public void getResult(String OldResult) {
				// A null result or a parse failure both end at the network toast, while a parsed
				// reply returns early whether its code succeeds or not.
				if (OldResult != null) {
					try {
						JSONObject result = new JSONObject(OldResult);
						Log.i("=============", OldResult + "");
						Gson gson = BaseActivity.GetGson();
						Base_Request_result_Header data = gson.fromJson(result
								.toString(), Base_Request_result_Header.class);
						if (BaseToll.CheckJson(data.getCode())) {
							ToLShare();
						} else {
							activity.ShowToast(data.getMsg());
						}
						return;
					} catch (Exception exception) {
						exception.printStackTrace();
					}
				}
				activity.ShowToast("请检查网络 ");
			}
		}, list, null, null);

	}
	
	private void ToLShare(){
		Bundle bun=new Bundle();
		// A new item is built carrying only the order number, the one field the success screen
		// receives.
		My_Order_Result_Dto_item dto_bun=new My_Order_Result_Dto_item();
		dto_bun.setOrderNo(dto_item.getData().getOrderNo());
		bun.putSerializable("data", dto_bun);
		activity.ToIntent(Phone_Consul_Order_Success_Activity.class, bun, true);
	}

	private void CreateData() {
		dto_platform = new LawType_List_Dto();
		List<LawType_Dto_item> list_paltfom = new ArrayList<LawType_Dto_item>();
		dto_service = new LawType_List_Dto();
		List<LawType_Dto_item> list_service = new ArrayList<LawType_Dto_item>();
		String[] list_pra = { "十分咖啡", "成都光谷咖啡", "天府新区经发局", "猎创科技 ", "抱团创投 ",
				"next空间", "E创空间", "创客坊", "大邑科技服务中心", "侠客岛 ",
				"南岸区微型企业孵化基地", "重庆云商众创", "重庆感知孵化器 ", "重庆中智联孵化园 ",
				"重庆众创齐达创客空间 ", "鼎峰动力港", "重庆智酷沙龙 ", "子圈孵化器 ",
				"成都东创科技企业孵化器 ", "创客邦 ", "working联合办公室 ", "成都华友汇孵化器 ",
				"澳新国际企业孵化器" };
		// IDs are 1-based strings from the array index: the first of the 23 platforms gets "1" and
		// the last "23", and the services run from "1" to "6".
		for (int i = 0; i < list_pra.length; i++) {
			LawType_Dto_item item = new LawType_Dto_item();
			item.setText(list_pra[i]);
			item.setId((i + 1) + "");
			list_paltfom.add(item);
		}
		String[] list_ser = { "天使融资", "企业法务", "创业辅导", "股权设计", "技术支持", "寻求伙伴" };
		for (int i = 0; i < list_ser.length; i++) {
			LawType_Dto_item item = new LawType_Dto_item();
			item.setText(list_ser[i]);
			item.setId((i + 1) + "");
			list_service.add(item);
		}
		dto_service.setDto(list_service);
		dto_platform.setDto(list_paltfom);
		// Showing item 0 relies on both arrays being non-empty.
		uiedit_plafrom.setText(dto_platform.getDto().get(0).getText());
		uiedit_service.setText(dto_service.getDto().get(0).getText());
		// The picker starts bound to the platform row; the click handlers retarget it before
		// showing.
		rollor = new Bottom_Roller(activity, uiedit_plafrom, dto_platform);
	}
}
