/*
 * Shows the evaluation-success screen with a back button and a button that opens the order's
 * details. onCreate reads the ChoseLaw_List_Dto_item from the intent before ViewUtils.inject binds
 * the buttons and click handlers, so data is set before any click can run.
 */
package com.velnezo.redhatlaw.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.result_dto.ChoseLaw_List_Dto_item;
import com.velnezo.redhatlaw.result_dto.My_Order_Result_Dto_item;
import com.velnezo.redhatlaw.utils.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class Evluation_Success_Activity extends BaseActivity{

	@ViewInject(R.id.evalu_back)
	Button evalu_back;
	@ViewInject(R.id.evalu_detail)
	Button evalu_detail;
	
	ChoseLaw_List_Dto_item data;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_evluation_success);
		
		init();
		GetIntent();
		ViewUtils.inject(this);
	}

	private void init(){
		setMenuText(false, "评价成功", false, 0);
	}
	
	@OnClick(R.id.evalu_back)
	private void click_back(View v){
		ShowToast("返回首页");
		Finish();
	}
	
	@OnClick(R.id.evalu_detail)
	private void click_detail(View v){
		// Only the order number is copied into a fresh My_Order_Result_Dto_item, which
		// Order_details_Activity receives under data; the incoming intent must carry the item
		// under data for this to work.
		My_Order_Result_Dto_item dto=new My_Order_Result_Dto_item();
		Bundle bundle=new Bundle();
		dto.setOrderNo(data.getOrder_No());
		bundle.putSerializable("data", dto);
		
		ToIntent(Order_details_Activity.class, bundle, true);
	}
	
	private void GetIntent(){
		data=(ChoseLaw_List_Dto_item) getIntent().getSerializableExtra("data");
	}
	private void Finish(){
		finish();
	}
}
