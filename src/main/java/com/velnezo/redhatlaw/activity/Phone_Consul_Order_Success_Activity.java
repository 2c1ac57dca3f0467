/*
 * Ends the order flow with two buttons. Back finishes this screen, and the order button opens
 * Order_details_Activity with this screen's own extras. Those extras must therefore hold the order
 * item under "data".
 */
package com.velnezo.redhatlaw.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.utils.BaseActivity;

/**
 * 订单提交成功：返回首页，或查看订单详情
 */
public class Phone_Consul_Order_Success_Activity extends BaseActivity {

	Button btn_back, btn_order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_consul_order_success);
		setMenuText(false, "提交成功", false, 0);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_order = (Button) findViewById(R.id.btn_order);
		btn_back.setOnClickListener(this);
		btn_order.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == btn_back) {
			finish();
		}
		if (v == btn_order) {
			ToIntent(Order_details_Activity.class, getIntent().getExtras(), true);
		}
	}
}
