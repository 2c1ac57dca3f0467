package com.velnezo.redhatlaw.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.adapter.Mine_Consul_List_Notice_Adapter;
import com.velnezo.redhatlaw.dto.Lawyer_Replay_List_Dto;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.result_dto.Advisory_List_Dto_item;
import com.velnezo.redhatlaw.result_dto.Lawyer_Replay_List_Dto_item;
import com.velnezo.redhatlaw.utils.BaseActivity;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.velnezo.redhatlaw.utils.SortClass_consul;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.simi.widget.RecyclerView;

import java.util.Collections;

/**
 * Lists consultation replies stored under "list_law" and removes each one from storage once it is
 * opened.
 */
public class Mine_Consul_List_Notice_Activity extends BaseActivity
{
	@ViewInject(R.id.recy_mine_consul_list)
	RecyclerView recy_mine_consul_list;
	@ViewInject(R.id.text_erro)
	TextView text_erro;
	Activity mactivity;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_mine_consul_list_notice);
		ViewUtils.inject(this);
		GetInten();
		init();
	}

	
	Lawyer_Replay_List_Dto intent_result;
	private void GetInten()
	{
		// Replaced by the stored list in onResume, which runs right after onCreate, so this Intent
		// copy is rarely what is shown.
		intent_result = (Lawyer_Replay_List_Dto) this.getIntent()
				.getSerializableExtra("data");

	}

	Mine_Consul_List_Notice_Adapter adapter ;
	private void SetAdapter()
	{
	   adapter = new Mine_Consul_List_Notice_Adapter(GetListHeight(), intent_result,
				mactivity);
		recy_mine_consul_list.setAdapter(adapter);
	}
	private void init()
	{
		mactivity = this;
		setMenuText(true, "我的咨询", false, 0);
		recy_mine_consul_list.setLayoutManager(new LinearLayoutManager(this));
		recy_mine_consul_list
				.setOnItemClickListener(new RecyclerView.OnItemClickListener()
				{

					@Override
					public void onItemClick(View arg0, int arg1)
					{
						Advisory_List_Dto_item item = new Advisory_List_Dto_item();
						item.setNickName(BaseToll.CountString(Public.dto_person
								.getData().getNickname()));
						// The position must be read before the remove below; after it, arg1 points
						// at the next item.
						item.setId(intent_result.getData().get(arg1)
								.getQuestionId());
						Bundle bundle = new Bundle();
						bundle.putSerializable("result", item);
						// the opened notice is dropped from the stored list
					    intent_result.getData().remove(arg1);
					    // Storage is rewritten before leaving, so returning here or to the message
					    // center reloads the list without the opened item.
					    BaseToll.SavaShare(mactivity,GetGson().toJson(intent_result),"list_law");
						ToIntent(Consul_DetailActivity.class, bundle, false);
					}
				});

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

	private int GetListHeight()
	{
		return GetHeightNOBarAndTitle();
		
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Reloading on every resume shows removals made since the last visit; when the list is
		// empty or unreadable only the error text is shown.
		GetList_law();
	}

	
	
	
	
	
	

	private void GetList_law()
	{
		try
		{
			Gson gson = GetGson();
			String info = BaseToll.GetShare(mactivity, "list_law");
			intent_result = gson.fromJson(info,
					Lawyer_Replay_List_Dto.class);
		
			if (intent_result != null&&intent_result.getData().size()>0)
			{
				SetViewVisible(true);
				
				// Sorting must come before the adapter is built, because the click handler indexes
				// into this same list by position.
				SortList();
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
	private void SortList()
	{
		SortClass_consul sort = new SortClass_consul();
		Collections.sort(intent_result.getData(), sort);
		for(int i = 0 ;i<intent_result.getData().size();i++)
		{
			Lawyer_Replay_List_Dto_item item = intent_result.getData().get(i);
		}
		
	}

}
