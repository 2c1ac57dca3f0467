/*
 * Runs a login screen that signs a user in by phone number plus verification code, or through a
 * QQ, WeChat or Sina Weibo authorization. Both paths end in SendData, which posts to
 * user/userlogin.json. On the phone path, bnt_code must be used first: SendMessage stores the
 * number in Code_Phone and the returned code in Phone_Code, and btn_login proceeds only while both
 * fields still match them. On the third-party path, Login fills text_uid, nickname and headUrl
 * from the platform before calling SendData. A successful response is kept in Public.dto_person
 * and shared preferences, push is initialized, and ActivityIntent forwards by intent_code and
 * finishes.
 */
package com.velnezo.redhatlaw.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.dto.Login_Request_result_Dto;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.utils.BaseActivity;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.velnezo.redhatlaw.utils.SendIdentifyingCode;
import com.belvovel.redhatlaw.weight.BtnTimeCountTool;
import com.belvovel.redhatlaw.weight.Dialog_Image;
import com.belvovel.redhatlaw.weight.DoDialog;
import com.belvovel.redhatlaw.weight.LoadDialog;
import com.belvovel.redhatlaw.weight.UIEditText;
import com.igexin.sdk.PushManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

	UIEditText editText_phone, editext_code;

	Button btn_login, bnt_code;

	@ViewInject(R.id.layout_btn)
	FrameLayout layout_btn;

	/**
	 * Sent as userType with every login request; nothing in this class changes it from 1.
	 */
	String userType = "1";
	/**
	 * Set to 1 in init, then replaced by phone, qq, wx or wb according to the button pressed, and
	 * sent as loginType by SendData.
	 */
	String loginType = "";
	TextView text_user_pro;

	@ViewInject(R.id.check)
	CheckBox check;

	RelativeLayout layout_login_other;
	
	ImageButton image_QQ, image_weixin, image_sina;

	UMSocialService mController;

	String test;
	UMWXHandler wxHandler;

	String text_uid;
	Activity activity;

	BtnTimeCountTool time;

	Dialog_Image dialog_image;
	DoDialog dialog_login;

	/**
	 * Phone_Code holds the code returned by SendIdentifyingCode and Code_Phone the number it was
	 * requested for; both stay empty until bnt_code is used, so the phone login check cannot pass
	 * before then.
	 */
	String Phone_Code = "", Code_Phone = "";

	/**
	 * Filled only by the third-party profile callback; a phone login sends whatever they hold,
	 * which is empty unless a third-party attempt ran earlier.
	 */
	String nickname = "", headUrl = "";

	/**
	 * Shows or hides the third-party login row; read from the bol extra, default true.
	 */
	Boolean isshow = true;
	
	/**
	 * Picks the screen opened after a successful login; 1, 2 and 3 each have a target in
	 * ActivityIntent, and any other value, including the default 0, only finishes.
	 */
	int num_intent=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_login);
		
		// Injection has to run before init, which uses check and spinnerImageView.
		ViewUtils.inject(this);
		// Must run before init because init reads isshow.
		GetIntent();
		init();
	}

	private void GetIntent() {
		// 验证是否需要显示其他模式登录
		isshow = getIntent().getBooleanExtra("bol", true);
		num_intent = getIntent().getIntExtra("intent_code", 0);
	}

	private void init() {
		loginType = "1";
		activity = this;
		setMenuText(true, "快速登录", false, 0);

		layout_login_other = (RelativeLayout) findViewById(R.id.layout_login_other);
		if (isshow) {
			layout_login_other.setVisibility(View.VISIBLE);
		} else {
			layout_login_other.setVisibility(View.GONE);
		}
		btn_login = (Button) findViewById(R.id.btn_login);
		bnt_code = (Button) findViewById(R.id.bnt_code);
		// Title and Button extras are optional: when Title is absent, toString on the null extra
		// throws and the catch keeps the default title and button text; when only Button is
		// absent, the title is still written.
		try {
			// 如果传入Title
			WriteTitle(getIntent().getStringExtra("Title").toString());
			btn_login.setText(getIntent().getStringExtra("Button").toString());
		} catch (Exception e) {

		}


		// A 60-second countdown in 1-second steps bound to bnt_code; SendMessage starts it and
		// onDestroy cancels it.
		time = new BtnTimeCountTool(60000L, 1000L, bnt_code, this);

		text_user_pro = (TextView) findViewById(R.id.text_user_pro);
		editText_phone = (UIEditText) findViewById(R.id.editText_phone);
		editext_code = (UIEditText) findViewById(R.id.editext_code);

		image_QQ = (ImageButton) findViewById(R.id.image_QQ);
		image_weixin = (ImageButton) findViewById(R.id.image_weixin);
		image_sina = (ImageButton) findViewById(R.id.image_sina);

		image_sina.setOnClickListener(this);
		image_weixin.setOnClickListener(this);
		btn_login.setOnClickListener(this);

		bnt_code.setOnClickListener(this);
		text_user_pro.setOnClickListener(this);
		image_QQ.setOnClickListener(this);

		// Needs the injected spinnerImageView and must run before any ShowDialog or GoneDialog
		// call.
		CreateDialog();

		SetWatch();
		// Creates mController, which Login and onActivityResult both rely on, so it must exist
		// before any third-party button is clicked.
		CreateLogin();
		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					is_check = true;
				} else {
					is_check = false;
				}
			}
		});

	}

	/**
	 * Starts true, so the user agreement counts as accepted until the checkbox is unchecked.
	 */
	Boolean is_check = true;

	/**
	 * For a phone login, account and phone both carry the number; for a third-party login, account
	 * is the platform id and phone is empty. The push client id goes out as token and is replaced
	 * by an empty string when BaseToll.isNullOrEmpty reports it.
	 */
	private void SendData(String account, String phone) {
		if (BaseToll.isNullOrEmpty(Public.APP_Cid)) {
			Public.APP_Cid = "";
		}
		ArrayList<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		pairs.add(new BasicNameValuePair("account", account));
		pairs.add(new BasicNameValuePair("phone", phone));
		pairs.add(new BasicNameValuePair("userType", userType));
		pairs.add(new BasicNameValuePair("loginType", loginType));
		pairs.add(new BasicNameValuePair("deviceType", "android"));
		pairs.add(new BasicNameValuePair("nickname", nickname));
		pairs.add(new BasicNameValuePair("headUrl", headUrl));
		pairs.add(new BasicNameValuePair("token", Public.APP_Cid));

		LoadDialog loadDialog = new LoadDialog(this, 
				false, "user/userlogin.json");
		loadDialog.execute(new LoadDialog.CallBack() {

			@Override
			public void getResult(String result) {
				// A parsed response of either outcome returns early; only a null result or a parse
				// exception reaches the network toast below.
				if (result != null) {
					try {
						JSONObject json = new JSONObject(result);
						Log.i("=============", result + "");
						Login_Request_result_Dto dto = GetGson().fromJson(
								json.toString(),
								Login_Request_result_Dto.class);
						if (BaseToll.CheckJson(dto.getCode())) {
							ShowToast("登录成功");
							// The logged-in flag is set before the data is kept in
							// Public.dto_person and saved as JSON under login_infomation, so both
							// copies carry it.
							dto.getData().setIsLogin(true);
							Public.dto_person = dto;
							GoneDialog();
							BaseToll.SavaShare(activity,
									GetGson().toJson(dto), "login_infomation");
							PushManager.getInstance().initialize(activity);
							ActivityIntent(num_intent);
						} else {
							GoneDialog();
							ShowToast(dto.getMsg());
						}
						return;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				GoneDialog();
				ShowToast("请检查网络 ");
			}
		}, pairs, null, null);
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		super.onClick(v);
		if (v == btn_login) {
			if (!is_check) {
				ShowToast("请同意用户协议");
				return;
			}
			// An empty field returns without any message.
			if (editext_code.getText().length() == 0
					|| editText_phone.getText().length() == 0
					|| "".equals(editext_code.getText())
					|| editext_code.getText() == null
					|| editText_phone.getText() == null
					|| "".equals(editText_phone.getText())) {
				return;
			}
			// only the code that was sent to this phone logs it in
			if (!editext_code.getText().toString().equals(Phone_Code)
					|| !editText_phone.getText().toString().equals(Code_Phone)) {
				ShowToast("验证码错误");
				return;
			}
			// Switched to phone only after the checks pass, so a rejected attempt leaves the
			// previous value.
			loginType = "phone";
			// The spinner replaces the button until SendData's callback calls GoneDialog.
			ShowDialog();
			SendData(editText_phone.getText().toString(), editText_phone
					.getText().toString());

		}
		// Each platform button maps to its own loginType code: qq, wx or wb.
		if (v == image_QQ) {
			Login(SHARE_MEDIA.QQ);
			loginType = "qq";
		}
		if (v == image_weixin) {
			Login(SHARE_MEDIA.WEIXIN);
			loginType = "wx";
		}

		if (v == image_sina) {
			Login(SHARE_MEDIA.SINA);
			loginType = "wb";
		}

		if (v == bnt_code) {
			// Only blankness is checked here; length is judged only by the phone watcher that
			// toggles the countdown button.
			if (editText_phone.getText().toString().trim().isEmpty()) {
				ShowToast("请输入手机号");
				return;
			}
			SendMessage();
		}
		if (v == text_user_pro) {
			ToIntent(User_protocolActivity.class, null, false);
		}

	}

	/**
	 * The number is recorded before the code is requested. The countdown starts only when a
	 * non-empty code comes back.
	 */
	private void SendMessage() {
		Code_Phone = "" + editText_phone.getText();
		Phone_Code = SendIdentifyingCode.senIdentifyingCode(this, ""
				+ editText_phone.getText());
		if (!Phone_Code.equals("")) {
			time.start();
		}

	}

	private void SetWatch() {
		editText_phone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Every edit of the phone re-evaluates the code button: SetFalse under 11
				// characters, SetNormal from 11 on.
				if (editText_phone.getText().length() < 11) {
					time.SetFalse();
				} else {
					time.SetNormal();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		editext_code.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Only code edits re-check readiness. For example, an 11-digit phone with a
				// 6-character code enables the button, and shortening the code to 5 disables it;
				// editing the phone alone does not re-run this.
				if (editText_phone.getText().length() >= 11
						&& editext_code.getText().length() >= 6) {
					SetLoginBtn(true);
				} else {
					SetLoginBtn(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Changes the frame background and the button's clickability together: grey and unclickable
	 * when bol is false.
	 */
	private void SetLoginBtn(Boolean bol) {
		if (bol) {
			layout_btn.setBackgroundResource(R.drawable.cor_main_btn);
			btn_login.setClickable(true);
		} else {
			layout_btn.setBackgroundResource(R.drawable.cor_main_btn_gray);
			btn_login.setClickable(false);
		}

	}

	private void CreateLogin() {
		// QQ and WeChat handlers are registered with the SDK, and Sina is set as the SSO handler
		// on this controller's config, which onActivityResult queries.
		mController = UMServiceFactory.getUMSocialService("com.umeng.login");
		// 添加qq登陆
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qqSsoHandler.addToSocialSDK();
		// 添加微信登陆
		wxHandler = new UMWXHandler(activity, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		wxHandler.addToSocialSDK();

		// 添加新浪登陆
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the activity result to the SDK handler registered for requestCode so
		// authorization can finish; request codes with no handler are ignored.
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			Log.d("", "#### ssoHandler.authorizeCallBack");
		}
	}

    /**
     * Works in two steps: authorization yields the user id, then getPlatformInfo fetches the
     * profile, and SendData runs only on status 200 with data. onStart, onError and onCancel are
     * empty, so a failed or cancelled attempt shows nothing.
     */
    private void Login(SHARE_MEDIA platform){
        mController.doOauthVerify(activity, platform, new SocializeListeners.UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(final Bundle value, final SHARE_MEDIA platform) {
            	// Sina returns the id as uid, QQ and WeChat as openid; any other platform leaves
            	// text_uid at its previous value.
            	if (platform==SHARE_MEDIA.SINA) {
					text_uid=value.getString("uid");
				}
            	else if (platform==SHARE_MEDIA.QQ) {
            		text_uid=value.getString("openid");
				}
            	else if (platform==SHARE_MEDIA.WEIXIN) {
            		text_uid=value.getString("openid");
				}
            	mController.getPlatformInfo(activity, platform, new SocializeListeners.UMDataListener() {
    				
    				@Override
    				public void onStart() {
    				}
    				
    				@Override
    				public void onComplete(int status, Map<String, Object> info) {
    					if(status == 200&&info!=null){
    					       StringBuilder sb = new StringBuilder();
    					       Set<String> keys = info.keySet();
    					       // Each pass copies screen_name and profile_image_url when its key
    					       // matches, but for WeChat every pass overwrites both from the
    					       // nickname and headimgurl keys, so those values win.
    					       for(String key: keys){
    					          sb.append(key + "=" + info.get(key).toString() + "\r\n");
    					          if (key.equals("screen_name")) {
    					        	  nickname=info.get(key).toString();
								}
    					          if (key.equals("profile_image_url")) {
    					        	  headUrl=info.get(key).toString();
								}
    					          if (platform==SHARE_MEDIA.WEIXIN) {
									  nickname=info.get("nickname").toString();
									  headUrl=info.get("headimgurl").toString();
								 } 
    					       }
    					       // Sends the platform id as account, with an empty phone.
    					       SendData(text_uid, "");
    					       Log.d("TestData",sb.toString());
    					      } else{
    					       Log.d("TestData","发生错误：" + status);
    					      }
    					
    				}
    			});
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        });
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		time.cancel();
	}

	// Dialog 做动画
	private void CreateDialog() {
		// Hides the spinner at start and takes its background as the AnimationDrawable that
		// ShowDialog and GoneDialog start and stop.
		spinnerImageView.setVisibility(View.GONE);
		spinner = (AnimationDrawable) spinnerImageView.getBackground();
	}

	@ViewInject(R.id.spinnerImageView)
	ImageView spinnerImageView;
	AnimationDrawable spinner;

	private void ShowDialog() {
		btn_login.setVisibility(View.INVISIBLE);
		spinnerImageView.setVisibility(View.VISIBLE);
		spinner.start();
	}

	private void GoneDialog() {
		btn_login.setVisibility(View.VISIBLE);
		spinnerImageView.setVisibility(View.GONE);
		spinner.stop();
	}

	/**
	 * The values 1, 2 and 3 each open a different screen and pass along this activity's extras;
	 * finish runs for every value, including unmatched ones.
	 */
	private void ActivityIntent(int num) {
		if (num == 1) {
			ToIntent(Phone_consul_NormalActivity.class,
					getIntent().getExtras(), false);
		}
		if (num == 2) {
			ToIntent(Phone_consul_HatchActivity.class, getIntent()
					.getExtras(), false);
		}
		if (num == 3) {
			ToIntent(Advisory_squareActivity.class, getIntent().getExtras(),
					false);
		}
		finish();
	}

}
