/*
 * Rates the lawyer after a phone consultation. A radio group sets a grade of 1 to 3, and the
 * rate-now button posts it along with the order code, the user id and the lawyer id. If the
 * response code is accepted, the order code is stored on the activity's data_item, that item is
 * passed to the success screen and the activity closes. A failed or null response leaves the
 * screen as it is. The later button closes the activity without sending anything.
 */
package com.velnezo.redhatlaw.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.activity.Evluation_Success_Activity;
import com.velnezo.redhatlaw.activity.Phone_consul_NormalActivity;
import com.velnezo.redhatlaw.dto.Base_Request_result_Header;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.utils.BaseFragment;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.belvovel.redhatlaw.weight.LoadDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Phone_Consul_Evalution_Fragment extends BaseFragment {
	View view;

	Phone_consul_NormalActivity mactivity;

	@ViewInject(R.id.radioGroup1)
	RadioGroup radioGroup;
	@ViewInject(R.id.evalu_now)
	Button evalu_now;
	@ViewInject(R.id.evalu_after)
	Button evalu_after;

	@ViewInject(R.id.radio0)
	RadioButton radio0;
	@ViewInject(R.id.radio1)
	RadioButton radio1;
	@ViewInject(R.id.radio2)
	RadioButton radio2;
	/**
	 * The grade sent with the request stays 0 until a radio is checked, so rating without a choice
	 * sends "0".
	 */
	int select_num = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.layout_fragment_evalution, container, false);
		// xUtils injection binds the fields and both @OnClick methods, so init and GetNum must run
		// after it.
		ViewUtils.inject(this, view);
		init();
		GetNum();
		return view;
	}

	private void init() {
		mactivity = (Phone_consul_NormalActivity) getActivity();
	}

	@OnClick(R.id.evalu_after)
	private void Click_after(View v) {
		mactivity.finish();
	}

	@OnClick(R.id.evalu_now)
	private void Click_now(View v) {
		DoEvalution();
	}

	private void GetNum() {
		radioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The ids are compared in the order radio0, radio1, radio2, which map to grades 1,
				// 2 and 3; any other id keeps the previous grade.
				if (checkedId == radio0.getId()) {
					select_num = 1;
				} else if (checkedId == radio1.getId()) {
					select_num = 2;
				} else if (checkedId == radio2.getId()) {
					select_num = 3;
				}
			}
		});
	}

	/**
	 * 评论
	 */
	private void DoEvalution() {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("orderNo", mactivity.GetCode()));
		// userId comes from the person data held in Public, and lawyerId comes from the activity's
		// current data_item.
		list.add(new BasicNameValuePair("userId", Public.dto_person.getData().getId()));
		list.add(new BasicNameValuePair("grade", select_num + ""));
		list.add(new BasicNameValuePair("lawyerId", mactivity.data_item.getLawyerId()));
		LoadDialog loagDailog = new LoadDialog(mactivity, true, "user/userApraiseLawyer.json");
		loagDailog.execute(new LoadDialog.CallBack() {
			@Override
			public void getResult(String result) {
				try {
					if (result != null) {
						JSONObject jb = new JSONObject(result);
						Base_Request_result_Header dto;
						Log.i("=============", String.valueOf(result));
						dto = Phone_consul_NormalActivity.GetGson().fromJson(jb.toString(),
								Base_Request_result_Header.class);
						// Only a response code that CheckJson accepts moves on; otherwise the user
						// stays on this screen and can press the button again.
						if (BaseToll.CheckJson(dto.getCode())) {
							InitentTo();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.i("------------", e + "");
				}
			}
		}, list, null, null);
	}

	/**
	 * 跳转到结束页
	 */
	private void InitentTo() {
		Bundle bundle = new Bundle();
		// The order code is written into the item so that the success screen receives it inside
		// the one Serializable extra under "data".
		mactivity.data_item.setOrder_No(mactivity.GetCode());
		bundle.putSerializable("data", mactivity.data_item);
		mactivity.ToIntent(Evluation_Success_Activity.class, bundle, false);
		// The consultation activity is closed once the success screen has been launched.
		mactivity.finish();
	}
}
