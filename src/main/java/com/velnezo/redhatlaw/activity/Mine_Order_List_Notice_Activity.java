package com.velnezo.redhatlaw.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.adapter.Mine_Order_List_Notice_Adapter;
import com.velnezo.redhatlaw.dto.Floow_Service_List_Dto;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.result_dto.Floow_Service_List_Dto_item;
import com.velnezo.redhatlaw.utils.BaseActivity;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.belvovel.redhatlaw.weight.LoadDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.simi.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Lists order notices, fetched from the server on each resume, with the copy stored under
 * "list_service" as a fallback.
 */
public class Mine_Order_List_Notice_Activity extends BaseActivity
{
	@ViewInject(R.id.recy_mine_consul_list)
	RecyclerView recy_mine_consul_list;
	@ViewInject(R.id.text_erro)
	TextView text_erro;
	Mine_Order_List_Notice_Activity mactivity;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_mine_consul_list_order);
		ViewUtils.inject(this);
		init();
		SetViewVisible(false);
		
	}

	private void init()
	{
		mactivity = this;
		setMenuText(true, "订单通知", false, 0);
		recy_mine_consul_list.setLayoutManager(new LinearLayoutManager(this));
		recy_mine_consul_list
				.setOnItemClickListener(new RecyclerView.OnItemClickListener()
				{

					@Override
					public void onItemClick(View arg0, int arg1)
					{
						Bundle bundle = new Bundle();
						// The whole list plus the tapped position is passed, not just the item;
						// the receiver picks the item by "key".
						bundle.putSerializable("result", intent_result);
						bundle.putInt("key", arg1);
						ToIntent(Order_Notice_Activity.class, bundle, false);
					}
				});
	}

	Floow_Service_List_Dto intent_result;
	private void GetIntent()
	{
		intent_result = (Floow_Service_List_Dto) this.getIntent()
				.getSerializableExtra("data");

	}

	Mine_Order_List_Notice_Adapter adapter;

	private void SetAdapter()
	{
		adapter = new Mine_Order_List_Notice_Adapter(Public.Base_Height,
				intent_result, mactivity);
		recy_mine_consul_list.setAdapter(adapter);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		GetData();
	}

	private void GetData()
	{
		final ArrayList<BasicNameValuePair> basicName = new ArrayList<BasicNameValuePair>();
		basicName.add(new BasicNameValuePair("userId", Public.dto_person
				.getData().getId()));
		LoadDialog loadDialog = new LoadDialog(mactivity, true,
				"userMsg/loadUserMsgList.json");
		loadDialog.execute(new LoadDialog.CallBack()
		{

			@Override
			public void getResult(String Result)
			{
				// A null result, a parse error or a null code all end in the stored-list fallback;
				// only a readable server reply returns early.
				if (Result != null)
				{
					try
					{
						JSONObject jsonobject = new JSONObject(Result);
							intent_result = GetGson().fromJson(jsonobject.toString(),Floow_Service_List_Dto.class);
						   // On success the reply is stored before display so the message center
						   // dot and later offline visits use it; this list is shown unsorted,
						   // unlike the stored one.
						   if(BaseToll.CheckJson(intent_result.getCode()))
						   {
							   BaseToll.SavaShare(Public.activity_base, Public.activity_base.GetGson().toJson(intent_result), "list_service");
							   SetList();
							   return;
						   }
						   else
						   {
							   // A server error shows its message and keeps the previous screen
							   // state; it does not fall back to the stored list.
							   mactivity.ShowToast(intent_result.getMsg());
							   return;
						   }
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				// no usable response: fall back to the stored list
				GetList_law();
			}
		}, basicName,null,null);
	}

	private void GetList_law()
	{
		try
		{
			Gson gson = GetGson();
			String info = BaseToll.GetShare(mactivity, "list_service");
			intent_result = gson.fromJson(info,
					Floow_Service_List_Dto.class);
		
			if (intent_result != null&&intent_result.getData().size()>0)
			{
				SortList();
				SetViewVisible(true);
			   SetAdapter();
			}
			else
			{
				SetViewVisible(false);
			}
		}
		catch (Exception e)
		{
			
		}
	}

	private void SetList()
	{
		SetViewVisible(true);
		 SetAdapter();
	}

	private void SetViewVisible(Boolean bol)
	{
		if (bol)
		{
			text_erro.setVisibility(View.GONE);
			recy_mine_consul_list.setVisibility(View.VISIBLE);
		}
		else
		{
			text_erro.setVisibility(View.VISIBLE);
			recy_mine_consul_list.setVisibility(View.GONE);
		}
	}
private void SortList()
{
	// newest createDate first
	Collections.sort(intent_result.getData(), new Comparator<Floow_Service_List_Dto_item>()
	{

		@Override
		public int compare(Floow_Service_List_Dto_item lhs,
				Floow_Service_List_Dto_item rhs)
		{
			// createDate must be numeric text; a null or non-numeric value throws inside the sort,
			// which the catch in GetList_law swallows, so nothing is shown.
			long mine = Long.parseLong(lhs.getCreateDate().trim()) - Long.parseLong(rhs.getCreateDate().trim());
			return (mine > 0)? -1:(mine < 0 ? 1 : 0);
		}
	});
	String ss  = "";
	System.out.println(ss);
}
	private int GetListHeight()
	{
		return GetHeightNOBarAndTitle();
	}
}
