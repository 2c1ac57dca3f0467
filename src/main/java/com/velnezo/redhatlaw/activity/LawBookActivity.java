/*
 * Shows a paged list of regulations fetched ten at a time from
 * regulations/getRegulationsList.json, adding pages as the list runs short and reloading from page
 * one on pull-to-refresh. num_page, is_loadmore and dto_result are shared by the fetch callback,
 * the lack-data hook and refresh. is_loadmore keeps only one load-more request in flight, and each
 * callback turns it back on. Tapping a row opens the regulation text screen with that row's item.
 */
package com.velnezo.redhatlaw.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.adapter.Law_Book_List_ResultAdapter;
import com.velnezo.redhatlaw.dto.LawBook_list_Dto;
import com.velnezo.redhatlaw.dto.PhoneScreen;
import com.velnezo.redhatlaw.result_dto.LawBook_list_Dto_Item;
import com.velnezo.redhatlaw.utils.BaseActivity;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.belvovel.redhatlaw.weight.LoadDialog;

import io.simi.widget.RecyclerView;
import io.simi.widget.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class LawBookActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener, RecyclerView.OnLackDataListener {

	RefreshRecyclerView recyview_law_list;
	Law_Book_List_ResultAdapter adapter;
	LawBook_list_Dto dto_result;
	/**
	 * Page to request next; raised before each load-more request and lowered again if that request
	 * fails.
	 */
	int num_page = 1;
	/**
	 * Stays false until the first response arrives, so no extra page is requested while page one
	 * is loading.
	 */
	Boolean is_loadmore = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_law_book);
		init();
		New_result();
		// New_result must run first, because GetData and the click listener call size() on
		// dto_result's list.
		GetData(true);
	}

	private void init() {
		setMenuText(true, "法律法规", false, 0);
		recyview_law_list = (RefreshRecyclerView) findViewById(R.id.recyview_law_list);
		recyview_law_list.setLayoutManager(new LinearLayoutManager(this));
		recyview_law_list.setOnRefreshListener(this);
		recyview_law_list.setOnLackDataListener(this);
		recyview_law_list.setOnItemClickListener(new RecyclerView.OnItemClickListener() {

			@Override
			public void onItemClick(View v, int position) {
				// A refresh empties dto_result while the old rows are still shown.
				if (position >= dto_result.getData().size()) {
					return;
				}
				Bundle bun = new Bundle();
				bun.putSerializable("result", dto_result.getData().get(position));
				ToIntent(Text_Show_Law_PageActivity.class, bun,false);
			}
		});
	}

	private void GetData(final Boolean is_new) {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("pageNo", num_page+""));
		list.add(new BasicNameValuePair("pageSize", "10"));
		list.add(new BasicNameValuePair("name", ""));
		LoadDialog mDialog = new LoadDialog(this, false,
				"regulations/getRegulationsList.json");
		mDialog.execute(new LoadDialog.CallBack() {
			@Override
			public void getResult(String OldResult) {
				if (OldResult != null) {
					try {
						JSONObject result = new JSONObject(OldResult);
						Log.i("===", OldResult + "");
						Gson gson = BaseActivity.GetGson();
						LawBook_list_Dto data = gson.fromJson(result
								.toString(),LawBook_list_Dto.class);
						if (BaseToll.CheckJson(data.getCode())) {
							// An empty dto_result, as left by New_result, is replaced by the
							// reply. Otherwise the new page is added to the same list the adapter
							// holds, so notifyDataSetChanged is enough to show it.
							if(dto_result.getData().size() > 0){
								dto_result.getData().addAll(data.getData());
							}
							else{
								dto_result = data;
							}
							// is_new builds a fresh adapter on first load and after refresh, when
							// the old adapter still points at the discarded list.
							if (is_new) {
								SetList(dto_result);
							} else {
								adapter.notifyDataSetChanged();
							}
							is_loadmore = true;
							return;
						}else{
							// The same page can be asked for again.
							num_page--;
							is_loadmore = true;
							return;
						}
					} catch (Exception exception) {
						exception.printStackTrace();
					}
				}
				// Example: with num_page at 2 the request fails, num_page drops back to 1, and the
				// next lack-data call asks for page 2 again.
				ShowToast("请检查网络 ");
				num_page--;
				is_loadmore = true;
			}
		}, list, null, null);
	}

	private void SetList(LawBook_list_Dto dto_History) {
		adapter = new Law_Book_List_ResultAdapter(GetHeight(),
				dto_History, this);
		recyview_law_list.setAdapter(adapter);
	}

	private int GetHeight() {
		int bar_height = BaseToll.getStatusBarHeight(this);
		int title_height = GetTitleHeight();
		PhoneScreen phone = BaseToll.GetPhonePX(this);
		// Visible height below the status and title bars, for example 1920 - 75 - 150 = 1695 px,
		// which is handed to the adapter.
		return phone.getSc_height() - bar_height - title_height;
	}

	@Override
	public boolean isLoading() {
		// Always reports not loading; repeat requests are held back by is_loadmore instead.
		return false;
	}

	@Override
	public int minNumber() {
		return 3;
	}

	@Override
	public void onLackData() {
		// The flag is cleared right after the request goes out, so further lack-data calls are
		// ignored until the callback sets it again.
		if (is_loadmore) {
			num_page++;
			GetData(false);
			is_loadmore = false;
		}
	}

	@Override
	public void onRefresh() {
		Handler mHandler = new Handler();
		// Runs two seconds later on this thread's looper; the spinner stops as soon as the request
		// is sent, not when the reply arrives.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				num_page = 1;
				// 刷新时清空旧数据，避免第一页被重复追加
				New_result();
				GetData(true);
				recyview_law_list.setRefreshing(false);
			}
		}, 2000);
	}
	private void New_result(){
		// Starts with an empty list rather than null, so the size() checks work before any reply.
		dto_result=new LawBook_list_Dto();
		List<LawBook_list_Dto_Item> data=new ArrayList<LawBook_list_Dto_Item>();
		dto_result.setData(data);
	}
}
