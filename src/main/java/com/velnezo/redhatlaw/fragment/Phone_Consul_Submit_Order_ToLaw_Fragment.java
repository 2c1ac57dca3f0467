/*
 * Screen with one submit button that asks the server to connect the current user by phone with the
 * lawyer chosen in the host activity. A click checks the stored login type, and only the value
 * "phone" counts as logged in; any other user is sent to LoginActivity. For a logged-in user,
 * SendData posts the user id and the lawyer id to "user/callLawyerById.json" through LoadDialog.
 * On a success code, the callback hands the returned data to the host activity and then moves it
 * on to the waiting step.
 */
package com.velnezo.redhatlaw.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.activity.LoginActivity;
import com.velnezo.redhatlaw.activity.Phone_consul_ToLawActivity;
import com.velnezo.redhatlaw.dto.Phone_Submit_Order_Dto;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.utils.BaseFragment;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.belvovel.redhatlaw.weight.LoadDialog;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Phone_Consul_Submit_Order_ToLaw_Fragment extends BaseFragment{
	View view ;
	Button btn_submit ;
	Phone_consul_ToLawActivity activity ;
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view =  inflater.inflate(R.layout.layout_fragment_phone_order, container ,false) ;
		init() ;
		return view;
	}
	
	private void init() {
		// The cast ties this fragment to Phone_consul_ToLawActivity, since SendData and ToLaw read
		// its lawyer data and drive its progress, title and toasts; any other host throws
		// ClassCastException here.
		activity = (Phone_consul_ToLawActivity) getActivity() ;
		
		btn_submit = (Button) view.findViewById(R.id.btn_submit) ;
		// The fragment itself is the listener, so all clicks go to onClick below.
		btn_submit.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v) ;
		if (v == btn_submit) {
			// Only the exact value "phone" leads to SendData; an empty login type or any other
			// value opens the login screen instead.
			if (!"".equals(Public.dto_person.getData().getLoginType() ) && Public.dto_person.getData().getLoginType().equals("phone")) {
					//  已经是登陆状态
					SendData() ;
			} else {
				Bundle bundle_login = new Bundle() ;
				bundle_login.putBoolean("bol", false) ;
				activity.ToIntent(LoginActivity.class, bundle_login, false) ;
			}
		}
	}

	private void SendData() {
		ArrayList<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("userId", Public.dto_person.getData().getId()));
		// Appending "" turns the lawyer id into a string whatever its type.
		list.add(new BasicNameValuePair("lawyerId", activity.dto_item_get.getData().getLawyerId() + ""));
		LoadDialog dialog = new LoadDialog(activity, true, "user/callLawyerById.json");
		dialog.execute(new LoadDialog.CallBack() {

			@Override
			public void getResult(String result) {
				// A null result, or any exception while parsing, falls through to the network
				// toast; the return below stops that toast once a parsed response has been
				// handled.
				if (result != null) {
					try {
						JSONObject json = new JSONObject(result);
						Log.i("=============", result + "");
						Phone_Submit_Order_Dto dto = Phone_consul_ToLawActivity.GetGson().fromJson(json.toString(), Phone_Submit_Order_Dto.class);
						if (BaseToll.CheckJson(dto.getCode())) {
							// The returned data is passed to the activity before ToLaw runs, so
							// the next step already has it when it shows.
							activity.SetCode(dto.getData());
							ToLaw() ;
						} else
							activity.ShowToast(dto.getMsg());
						return;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				activity.ShowToast("请检查网络 ");
			}
		}, list, null,null );

	}
	
	/**
	 * 等待呼入页面
	 */
	private void ToLaw() {
		// Progress step 1 is the waiting step; the left view is hidden and the title changed in
		// the same call chain.
		activity.SetProgress(1) ;
		activity.SetLeftGone() ;
		Phone_consul_ToLawActivity.WriteTitle("等待呼入") ;
	}
	
	
}
