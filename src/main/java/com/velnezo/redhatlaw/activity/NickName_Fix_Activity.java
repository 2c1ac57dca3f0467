/*
 * Lets the user change their nickname: the field starts with the stored nickname after
 * BaseToll.CountString, and the save icon in the title bar checks the text and posts userId and
 * nickName to user/updateUserInfo.json. A success code updates Public.dto_person, saves it and
 * closes the screen. A failure code shows the server's message, and a null response or parse error
 * shows a network hint.
 */
package com.velnezo.redhatlaw.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.dto.Base_Request_result_Header;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.utils.BaseActivity;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.belvovel.redhatlaw.weight.LoadDialog;
import com.belvovel.redhatlaw.weight.UIEditText;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 修改昵称
 */
public class NickName_Fix_Activity extends BaseActivity {

	@ViewInject(R.id.eidt_fix_text)
	UIEditText eidt_fix_text;

	Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_fixenickname);
		ViewUtils.inject(this);
		init();
	}

	private void init() {
		activity = this;
		setMenuText(true, "修改昵称", true, R.drawable.icon_save);
		// The save icon in the title bar runs clickListener.
		SetRightClisck(clickListener);
		eidt_fix_text.setText(BaseToll
				.CountString(Public.dto_person.getData().getNickname() + ""));
	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@SuppressLint("NewApi")
		@Override
		public void onClick(View v) {
			// Text of length 2 or less is rejected, e.g. "ab". Length is taken before trimming, so
			// "   " passes this test and is caught by the trim check below.
			if ("".equals(eidt_fix_text.getText())
					|| eidt_fix_text.getText().length() <= 2)
				ShowToast("昵称长度不够哦");
			else {
				// Rejects a nickname made only of whitespace.
				if (!eidt_fix_text.getText().toString().trim().isEmpty())
					SendData();
				else
					ShowToast("请输入正确的昵称");
			}
		}
	};

	private void SendData() {

		ArrayList<BasicNameValuePair> list_data = new ArrayList<BasicNameValuePair>();
		list_data.add(new BasicNameValuePair("userId", Public.dto_person
				.getData().getId()));
		// The text is sent untrimmed, and the same untrimmed text is stored locally on success.
		list_data.add(new BasicNameValuePair("nickName", eidt_fix_text.getText()
				+ ""));

		LoadDialog loadDialog = new LoadDialog(this, true,
				"user/updateUserInfo.json");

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
							// The in-memory profile changes only after the server accepts the new
							// name. The whole profile is then written as JSON under
							// "login_infomation" before the screen closes.
							Public.dto_person.getData().setNickname(
									eidt_fix_text.getText() + "");
							BaseToll.SavaShare(activity,
									NickName_Fix_Activity.GetGson().toJson(
											Public.dto_person),
									"login_infomation");
							finish();
						} else {
							ShowToast(dto_temp.getMsg());
						}
						return;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				ShowToast("请检查网络 ");
			}
		}, list_data, null, null);
	}

}
