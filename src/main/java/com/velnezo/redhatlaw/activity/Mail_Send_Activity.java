/*
 * Shows a document received in the result extra, by name and HTML content, and emails it to an
 * address the user types when the header's right button is pressed. init registers that button's
 * handler before GetIntent loads dto_intent, and the handler reads dto_intent only when clicked.
 * The endpoint and parameters depend on the document's curType. SendMail posts them and closes the
 * screen on a success code.
 */
package com.velnezo.redhatlaw.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.dto.Base_Request_result_Header;
import com.velnezo.redhatlaw.result_dto.Text_book_detail_Dto_data;
import com.velnezo.redhatlaw.utils.BaseActivity;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.belvovel.redhatlaw.weight.LoadDialog;
import com.belvovel.redhatlaw.weight.UIEditText;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Mail_Send_Activity extends BaseActivity {

	TextView text_title, mail_name;
	WebView text_content;

	Mail_Send_Activity activity;
	
	Text_book_detail_Dto_data dto_intent;

	UIEditText mail_reciver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_sendmail);
		init();
		// Runs after init because SetSHow uses the views found there.
		GetIntent();
	}

	private void init() {
		this.activity = this;
		setMenuText(true, "详情", true, R.drawable.icon_mail);

		mail_reciver = (UIEditText) findViewById(R.id.mail_reciver);
		mail_name = (TextView) findViewById(R.id.mail_name);
		text_content = (WebView) findViewById(R.id.text_content);
		text_title = (TextView) findViewById(R.id.text_title);

		SetRightClisck(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				ArrayList<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
				String url = "";
				// A blank or invalid address stops here, before any request is built.
				if (mail_reciver.getText().toString().trim().isEmpty()||!BaseToll.isEmail(mail_reciver.getText().toString())) {
					activity.ShowToast("请输入正确的邮箱地址");
					return;
				}
				// A law document is sent by file id and law type id, a book by doc id; any other
				// curType leaves url and pairs empty, and SendMail still runs with them.
				if (dto_intent.getCurType().equals("law")) {
					pairs.add(new BasicNameValuePair("fileId", dto_intent.getFileId()));
					pairs.add(new BasicNameValuePair("lawtypeId", dto_intent.getLawtypeId()));
					pairs.add(new BasicNameValuePair("sendToAddress", ""+mail_reciver.getText()));
					url="user/RgshareToEmail.json";
        		}else if (dto_intent.getCurType().equals("book")) {
        			pairs.add(new BasicNameValuePair("docId", dto_intent.getId()));
					pairs.add(new BasicNameValuePair("sendToAddress", ""+mail_reciver.getText()));
        			url="user/shareToEmail.json";
				}
				
				SendMail(url, pairs);
			}
		});

	}

	private void GetIntent() {
		dto_intent = (Text_book_detail_Dto_data) getIntent()
				.getSerializableExtra("result");
		SetSHow();
	}
	

	private void SetSHow() {
		WebSettings settings = text_content.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setLoadWithOverviewMode(true);
		// Loads the content as inline HTML; concatenating with the empty string turns a null
		// content into the text null instead of throwing.
		text_content.loadData(dto_intent.getContent()+"", "text/html; charset=UTF-8", "utf-8");
		text_title.setText(dto_intent.getName());
		mail_name.setText(dto_intent.getName() + "分享");
	}

	// 网络访问,发送邮件
	private void SendMail(String url,ArrayList<BasicNameValuePair> pairs) {
		LoadDialog loadDialog = new LoadDialog(this, true, url);
		loadDialog.execute(new LoadDialog.CallBack() {

			@Override
			public void getResult(String result) {
				if (result != null) {
					try {
						JSONObject json = new JSONObject(result);
						Log.i("===", result + "");
						Base_Request_result_Header dto_result = GetGson()
								.fromJson(json.toString(),
										Base_Request_result_Header.class);
						// On success the user gets a toast and the screen closes. An error code
						// shows the server message and stays open, while a null or unparsable
						// result falls through to the network toast.
						if (BaseToll.CheckJson(dto_result.getCode())) {
							ShowToast("发送成功");
							finish();
						} else {
							ShowToast(dto_result.getMsg());
						}
						return;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				ShowToast("请检查网络 ");
			}
		}, pairs, null, null);
	}

	/**
	 * Builds a Drawable from a local file path and sizes it to its intrinsic width and height, for
	 * use by Html image loading.
	 */
	Html.ImageGetter imgGetter = new Html.ImageGetter() {

		@Override
		public Drawable getDrawable(String source) {
			Drawable drawable = Drawable.createFromPath(source);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());

			return drawable;
		}
	};

}
