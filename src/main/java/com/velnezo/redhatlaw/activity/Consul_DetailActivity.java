/*
 * Shows one consultation question and its grouped answers. onCreate runs init to bind views, then
 * GetDtail reads the question passed in the intent and refetches its detail from the server. It
 * fills the header texts in SetText, and only after a successful code does it chain into
 * GetTotalList for the answer groups. The loaded question, answer list and adapter sit in static
 * fields that the static getters expose to other classes, so each newly loaded detail overwrites
 * what the previous one left there. SetViewVisible switches between the answer list and the error
 * layout depending on whether any groups came back.
 */
package com.velnezo.redhatlaw.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.adapter.Consul_Detail_List_Adapter;
import com.velnezo.redhatlaw.dto.Consul_Detail_Total_List_Dto;
import com.velnezo.redhatlaw.dto.Consul_item_list_Dto;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.result_dto.Advisory_List_Dto_item;
import com.velnezo.redhatlaw.result_dto.Consul_item_list_Dto_item;
import com.velnezo.redhatlaw.utils.BaseActivity;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.belvovel.redhatlaw.weight.LoadDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.simi.widget.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Consul_DetailActivity extends BaseActivity {

	Activity activity;
	@ViewInject(R.id.layout_erro)
	RelativeLayout layout_erro;
	@ViewInject(R.id.text_bottom)
	TextView text_bottom;

	TextView text_name;
	TextView text_title;
	TextView text_time;
	TextView text_type;
	TextView text_content;

	/**
	 * Starts as the intent extra and is then replaced by the server copy in GetDtail; because it
	 * is static it outlives this activity and is read through GetAdapter_advisory.
	 */
	static Advisory_List_Dto_item dto_result;

	static Consul_Detail_Total_List_Dto dto_total_list;

	RefreshRecyclerView recyview_consul_detail_list;

	static Consul_Detail_List_Adapter adapter_tatal_list;

	/**
	 * Sent as pageNo; it starts at 1 and nothing in this class changes it, so only the first page
	 * of 10 groups is requested.
	 */
	int list_total_page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_consul_detail);
		ViewUtils.inject(this);
		init();
		GetDtail();
	}

	private void init() {
		activity = Consul_DetailActivity.this;

		setMenuText(true, "咨询详情", false, 0);
		recyview_consul_detail_list = (RefreshRecyclerView) findViewById(R.id.recyview_consul_detail_list);
		recyview_consul_detail_list.setLayoutManager(new LinearLayoutManager(
				Consul_DetailActivity.this));

		text_name = (TextView) findViewById(R.id.text_name);
		text_title = (TextView) findViewById(R.id.text_title);
		text_time = (TextView) findViewById(R.id.text_time);
		text_type = (TextView) findViewById(R.id.text_type);
		text_content = (TextView) findViewById(R.id.text_content);

	}

	/**
	 * true shows the answer list and bottom text and hides the error layout; false does the
	 * reverse.
	 */
	private void SetViewVisible(Boolean bol) {
		if (bol) {
			layout_erro.setVisibility(View.GONE);
			text_bottom.setVisibility(View.VISIBLE);
			recyview_consul_detail_list.setVisibility(View.VISIBLE);
		} else {
			layout_erro.setVisibility(View.VISIBLE);
			text_bottom.setVisibility(View.GONE);
			recyview_consul_detail_list.setVisibility(View.GONE);

		}
	}

	private void GetDtail() {
		// The caller must put an Advisory_List_Dto_item under "result"; only its id is used for
		// the request before the server copy replaces it.
		dto_result = (Advisory_List_Dto_item) getIntent().getExtras()
				.getSerializable("result");
		List<NameValuePair> result_list = new ArrayList<NameValuePair>();
		result_list.add(new BasicNameValuePair("questionId", dto_result.getId()));

		LoadDialog load_dialog = new LoadDialog(this, true,
				"user/userGetAskMsgDetail.json");

		load_dialog.execute(new LoadDialog.CallBack() {
			@Override
			public void getResult(String result) {
				if (result != null) {
					try {
						JSONObject con = new JSONObject(result);
						String code = con.getString("code");
						JSONObject data_json=con.getJSONObject("data");
						Log.i("=============", ""+result);
						// dto_result is overwritten before the code is checked, so a failing
						// response still replaces the intent copy as long as it has a data object;
						// a missing data object throws and ends in the network toast.
						dto_result = GetGson().fromJson(data_json.toString(), Advisory_List_Dto_item.class);
						if (BaseToll.CheckJson(code)) {
							SetText();
							// Answer groups load only after the detail succeeds, since
							// GetTotalList reads the id from the refreshed dto_result.
							GetTotalList();
						}
						return;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				ShowToast("请检查网络 ");
			}

		}, result_list, null, null);

	}

	private void SetText() {
		// Phone-number nicknames are masked: for an 11-character value like 13812345678, the first
		// three characters and everything from index 7 on are kept, giving 138****5678.
		if (BaseToll.isMobileNO(dto_result.getNickName())) {
			String name = dto_result.getNickName().substring(0, 3) + "****"
					+ dto_result.getNickName().substring(7, dto_result.getNickName().length());
			text_name.setText(name);
		}else{
			text_name.setText(dto_result.getNickName());
		}
		
		text_title.setText(dto_result.getTitle());
		text_time.setText(BaseToll.GetTime(dto_result.getCreateDate()));
		text_type.setText("分类:" + dto_result.getLawType());
		text_content.setText(dto_result.getContent());
	}

	private void GetTotalList() {
		List<NameValuePair> result_list = new ArrayList<NameValuePair>();
		result_list.add(new BasicNameValuePair("questionId", dto_result
				.getId()));
		result_list.add(new BasicNameValuePair("pageNo", list_total_page
				+ ""));
		// accountId is sent only for a logged-in user, while accountType is always user.
		if (Public.dto_person.getData().getIsLogin()) {
			result_list.add(new BasicNameValuePair("accountId",
					Public.dto_person.getData().getId()));
		}
		result_list.add(new BasicNameValuePair("accountType",
				"user"));
		result_list.add(new BasicNameValuePair("pageSize", "10"));

		LoadDialog loaddialog = new LoadDialog(this, true,
				"user/answerGroupList.json");

		loaddialog.execute(new LoadDialog.CallBack() {

			@Override
			public void getResult(String result) {
				if (result != null) {
					try {
						JSONObject con = new JSONObject(result);
						Log.i("=============", ""+result);
						dto_total_list = GetGson().fromJson(con.toString(),Consul_Detail_Total_List_Dto.class);
						if (BaseToll.CheckJson(dto_total_list.getCode())) {

							// Every group gets an empty child list and both flags cleared, so the
							// adapter starts with each group collapsed and no reply layout open.
							for (int i = 0; i < dto_total_list.getData().size(); i++) {
								Consul_item_list_Dto dto_list = new Consul_item_list_Dto();
								List<Consul_item_list_Dto_item> list_item = new ArrayList<Consul_item_list_Dto_item>();
								dto_list.setData(list_item);
								dto_total_list.getData().get(i)
										.setDto(dto_list);
								dto_total_list.getData().get(i)
										.setIs_show_list(false);
								dto_total_list.getData().get(i)
										.setIs_show_write_layout(false);
							}
							if (dto_total_list.getData().size() > 0) {
								adapter_tatal_list = new Consul_Detail_List_Adapter(0,
										dto_total_list, activity, 0, BaseToll.SetXutilBitmap(activity));
								recyview_consul_detail_list
										.setAdapter(adapter_tatal_list);

								SetViewVisible(true);
								return;
							}
						}
						// Reached when the code fails or no groups came back: the error layout is
						// shown without any toast.
						SetViewVisible(false);
						return;
					} catch (Exception e) {
						e.printStackTrace();
						// A parse error shows the error layout and then also falls through to the
						// failure toast.
						SetViewVisible(false);
					}
				}
				ShowToast("失败 ");
			}
		}, result_list, null, null);

	}

	/**
	 * These return null until a detail screen has loaded, and afterwards they hold the values of
	 * the most recently loaded question.
	 */
	public static Consul_Detail_Total_List_Dto GetDto() {
		return dto_total_list;
	}

	public static Consul_Detail_List_Adapter GetAdapter() {
		return adapter_tatal_list;
	}

	public static Advisory_List_Dto_item GetAdapter_advisory() {
		return dto_result;
	}
}
