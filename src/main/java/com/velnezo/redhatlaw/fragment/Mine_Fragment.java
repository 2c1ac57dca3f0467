/*
 * Shows the user's profile, with name, phone and avatar read from the shared Public.dto_person,
 * plus rows that open the profile editor, orders, the user's own questions and settings. On
 * creation it also sets MainActivity's title, colors and right button. The right button goes to
 * the message center for a logged-in user and to login otherwise. The text and image views are
 * static, so the static ShowLayout can redraw the profile into the most recently created view.
 */
package com.velnezo.redhatlaw.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.activity.Advisory_square_Mine_Activity;
import com.velnezo.redhatlaw.activity.FixMine_Activity;
import com.velnezo.redhatlaw.activity.LoginActivity;
import com.velnezo.redhatlaw.activity.MainActivity;
import com.velnezo.redhatlaw.activity.Message_CenterActivity;
import com.velnezo.redhatlaw.activity.My_Order_Activity;
import com.velnezo.redhatlaw.activity.Setting_Activity;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.utils.BaseFragment;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.belvovel.redhatlaw.weight.CircleImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class Mine_Fragment extends BaseFragment {

	static MainActivity activity;
	

	 
	@ViewInject(R.id.layout_mine)
	RelativeLayout layout_mine;
	@ViewInject(R.id.layout_order)
	RelativeLayout layout_order;
	@ViewInject(R.id.layout_ques)
	RelativeLayout layout_ques;

	@ViewInject(R.id.layout_setting)
	RelativeLayout layout_setting;

	static CircleImageView image_head;
 
	static TextView text_name;
	static TextView text_phone;
 

	View view;

	 
	@OnClick(R.id.layout_ques)
	private void Click_ques(View view) {
		activity.ToIntent(Advisory_square_Mine_Activity.class, null, false);
	}

	@OnClick(R.id.layout_order)
	private void Click_order(View view) {
		activity.ToIntent(My_Order_Activity.class, null, false);
	}

	@OnClick(R.id.layout_mine)
	private void Click_mine(View view) {
		activity.ToIntent(FixMine_Activity.class, null, false);
	}

	@OnClick(R.id.layout_setting)
	private void Click_setting(View view) {
		activity.ToIntent(Setting_Activity.class, null, false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.layout_fragment_mine, container, false);
		ViewUtils.inject(this, view);
		init();
		
		// init must run first: ShowLayout writes into the static views that init looks up.
		ShowLayout();
		
		return view;
	}

	
	private void init() {
		activity = (MainActivity) getActivity();
		image_head = (CircleImageView) view.findViewById(R.id.image_head);
		layout_setting = (RelativeLayout) view
				.findViewById(R.id.layout_setting);
		text_name = (TextView) view
				.findViewById(R.id.text_name);
		text_phone = (TextView) view
				.findViewById(R.id.text_phone);
		
		MainActivity.WriteTitle("红帽法律");
		MainActivity.SetRightImage_Normal();
		MainActivity.SetColor(0);
		MainActivity.SetPic(0);
		MainActivity.SetFrgment(0);
		MainActivity.SetRightImage(R.drawable.messsage_changtai_03);
		MainActivity.SetRightClisck(new View.OnClickListener() {
			 
			@Override
			public void onClick(View v) {
				// When the login flag is false, the login screen opens with "bol" set to true, as
				// in the advisory fragment. Otherwise the message center opens.
				if("".equals(Public.dto_person.getData().getIsLogin()) || Public.dto_person.getData().getIsLogin() == false){
					Bundle bundle_login = new Bundle();
					bundle_login.putBoolean("bol", true);
					activity.ToIntent(LoginActivity.class, bundle_login, false);
				}else{
					activity.ToIntent(Message_CenterActivity.class, null, false);
				}
			}
		});
		MainActivity.num_click = 0;
	}
  
 
	
	/**
	 * The nickname is shown when one is set. Without it, an account with login type "phone" shows
	 * its phone passed through BaseToll.PhtoAddPass. In any other case, text_name keeps whatever
	 * text it already had.
	 */
	public static void ShowLayout(){  
		
		if("".equals(Public.dto_person.getData().getNickname()) || Public.dto_person.getData().getNickname() == null){
			if("phone".equals(Public.dto_person.getData().getLoginType()) && Public.dto_person.getData().getPhone() != null && !"".equals(Public.dto_person.getData().getPhone())){ 
				text_name.setText(BaseToll.PhtoAddPass(Public.dto_person.getData().getPhone()));
			}
			
			
		}else{ 
			text_name.setText(String.valueOf(Public.dto_person.getData().getNickname()));
		}
		
		// The phone line is written only when a phone is set, so an empty phone leaves the earlier
		// text in place.
		if(Public.dto_person.getData().getPhone() != null && !"".equals(Public.dto_person.getData().getPhone())){
			text_phone.setText("注册电话:" + Public.dto_person.getData().getPhone());
		}
		
		// The avatar is loaded from headUrl into image_head by xUtils BitmapUtils.
		BitmapUtils bitmapUtils = BaseToll.SetXutilBitmap(activity);
		bitmapUtils.display(image_head, Public.dto_person.getData().getHeadUrl());
		
	}
	
}
