/*
 * Edits the signed-in user's email. init pre-fills the field from the shared Public.dto_person and
 * wires the save icon to clickListener, which validates the text before SendData posts it. On
 * success, the new address is written back into Public.dto_person and saved again before the
 * screen closes, so FixMine_Activity shows it when it resumes.
 */
package com.velnezo.redhatlaw.activity;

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
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Email_Fix_Activity extends BaseActivity {

	@ViewInject(R.id.eidt_fix_text)
	UIEditText eidt_fix_text;
	
	Activity activity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_fixemail);

		ViewUtils.inject(this);
		
		init();
	}

	private void init() {
		activity =Email_Fix_Activity.this;
		
		setMenuText(true, "修改邮箱", true, R.drawable.icon_save);
		SetRightClisck(clickListener);
		
		// Concatenating with an empty string turns a null email into the text null before
		// CountString formats it.
		eidt_fix_text.setText(BaseToll.CountString(Public.dto_person.getData().getEmail()+""));
	}

	View.OnClickListener clickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Empty text and text that fails BaseToll.isEmail get the same warning toast; only
			// text that passes both checks reaches SendData.
			if(!"".equals(eidt_fix_text.getText())&&eidt_fix_text.getText().length()>0){
				if(BaseToll.isEmail(eidt_fix_text.getText().toString())){
					SendData();
				}else{
					ShowToast("请输入正确的邮箱!");
				}
			}else{
				ShowToast("请输入正确的邮箱!");
			}
		}
	};
	
	private void SendData(){
		List<NameValuePair> result_list=new ArrayList<NameValuePair>();
		result_list.add(new BasicNameValuePair("userId", Public.dto_person.getData().getId()));
		result_list.add(new BasicNameValuePair("email", eidt_fix_text.getText()+""));
		
		LoadDialog loaddialog=new LoadDialog(this, true, "user/updateUserInfo.json");
		loaddialog.execute( new LoadDialog.CallBack() {
			
			@Override
			public void getResult(String result) {
				if (result!=null) {
					try {
						JSONObject con=new JSONObject(result);
						Log.i("=============", ""+result);
						Gson GSON = GetGson();
						Base_Request_result_Header dto = GSON.fromJson(con.toString(), Base_Request_result_Header.class);
						if(BaseToll.CheckJson(dto.getCode())){
							// The local record changes only after the server accepts the update,
							// and the whole person object is serialized again under
							// login_infomation so the stored copy matches.
							Public.dto_person.getData().setEmail(eidt_fix_text.getText()+"");
							BaseToll.SavaShare(activity, GetGson().toJson(Public.dto_person),"login_infomation");
							finish();
							return;
						}else{
							// A rejected update shows the server's message and keeps the screen
							// open; a null or unparsable response falls through to the network
							// toast.
							ShowToast(dto.getMsg());
							return;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				ShowToast("请检查网络 ");
			}
		}, result_list, null, null);
	}
}
