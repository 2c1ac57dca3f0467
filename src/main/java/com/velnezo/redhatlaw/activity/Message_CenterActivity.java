package com.velnezo.redhatlaw.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.dto.Floow_Service_List_Dto;
import com.velnezo.redhatlaw.dto.Lawyer_Replay_List_Dto;
import com.velnezo.redhatlaw.result_dto.Floow_Service_List_Dto_item;
import com.velnezo.redhatlaw.result_dto.Lawyer_Replay_List_Dto_item;
import com.velnezo.redhatlaw.utils.BaseActivity;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen with two entries, consultation replies and order notices, each showing a dot while it has
 * pending items; both lists come only from local storage.
 */
public class Message_CenterActivity extends BaseActivity
{
	Message_CenterActivity mactivity;
	@ViewInject(R.id.imageView_cons_point)
	ImageView imageView_cons_point;
	@ViewInject(R.id.imageView_oder_point)
	ImageView imageView_oder_point;
	@ViewInject(R.id.layout_cons)
	RelativeLayout layout_cons;
	@ViewInject(R.id.layout_order)
	RelativeLayout layout_order;
	@OnClick(R.id.layout_cons)
	private void Click_cons(View view)
	{
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", dto_law);
		ToIntent(Mine_Consul_List_Notice_Activity.class, bundle, false);
	}
	@OnClick(R.id.layout_order)
	private void Click_order(View view)
	{
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", dto_service);
		ToIntent(Mine_Order_List_Notice_Activity.class, bundle, false);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_message_center);
		ViewUtils.inject(this);
		init();

	}

	private void init()
	{
		mactivity = this;
		setMenuText(true, "消息", false, 0);
				
	}
	public void SetPoint()
	{
		// Any stored reply shows the consultation dot; replies carry no read flag here, so opened
		// ones leave only by removal from the stored list.
		if (dto_law.getData().size() > 0)
		{
			imageView_cons_point.setVisibility(View.VISIBLE);
		}
		else
		{
			imageView_cons_point.setVisibility(View.GONE);
		}
		// The order dot needs at least one item whose isLook is exactly "0"; an empty list, or
		// every item seen, hides it.
		if (dto_service.getData().size() > 0)
		{
			imageView_oder_point.setVisibility(View.GONE);
			// show the order dot only if some notice is still unread
			for(int i =0;i<dto_service.getData().size();i++)
			{
				// A null isLook would throw here, since equals is called on the field itself.
				if(dto_service.getData().get(i).getIsLook().equals("0"))
				{
					imageView_oder_point.setVisibility(View.VISIBLE);
					break;
				}
			}
		}
		else
		{
			imageView_oder_point.setVisibility(View.GONE);
		}
	}
	protected void onResume()
	{
		super.onResume();
		// Both fields are reset to empty lists first, so a failed read below still leaves non-null
		// lists for SetPoint and the click handlers.
		CreateList_law();
		CreateLis_Service();
		GetList_law();
		GetList_Service();
		// This runs after both reads so the dots match what is stored now, including removals made
		// on the list screens.
		SetPoint();
	}
    Lawyer_Replay_List_Dto dto_law;
	private void CreateList_law()
	{
		dto_law = new Lawyer_Replay_List_Dto();
		List<Lawyer_Replay_List_Dto_item> data = new ArrayList<Lawyer_Replay_List_Dto_item>();
		dto_law.setData(data);
	}
	private void GetList_law()
	{
		try
		{
			Gson gson = GetGson();
			String info = BaseToll.GetShare(mactivity, "list_law");
			dto_law = gson.fromJson(info, Lawyer_Replay_List_Dto.class);

		}
		catch (Exception e)
		{

		}
		// fromJson returns null for a null or empty stored string and the catch leaves the field
		// as it was; either way the list is rebuilt empty.
		if (dto_law == null)
		{
			CreateList_law();
		}
	}
	Floow_Service_List_Dto dto_service;
	private void CreateLis_Service()
	{
		dto_service = new Floow_Service_List_Dto();
		List<Floow_Service_List_Dto_item> data = new ArrayList<Floow_Service_List_Dto_item>();
		dto_service.setData(data);
	}
	private void GetList_Service()
	{
		try
		{
			Gson gson = GetGson();
			String info = BaseToll.GetShare(mactivity, "list_service");
			dto_service = gson.fromJson(info, Floow_Service_List_Dto.class);

		}
		catch (Exception e)
		{

		}
		if (dto_service == null)
		{
			CreateLis_Service();
		}
	}
	
}
