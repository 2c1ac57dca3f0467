/*
 * Shows the signed-in user's orders as a paged list, fetched ten at a time from
 * user/userIvrOrderList.json, and opens Order_details_Activity with the tapped item. onResume and
 * pull-to-refresh both clear the static dto_result, set page_num back to 1 and drop the adapter
 * before fetching. The first successful page then builds a new adapter, and later pages are
 * appended to dto_result and only notified. onLackData asks for the next page; is_loadmore gates
 * it, cleared when a request starts and set again by every outcome of the callback.
 */
package com.velnezo.redhatlaw.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.adapter.My_Order_ResultAdapter;
import com.velnezo.redhatlaw.dto.My_Order_Result_Dto;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.result_dto.My_Order_Result_Dto_item;
import com.velnezo.redhatlaw.utils.BaseActivity;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.belvovel.redhatlaw.weight.LoadDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.simi.widget.RecyclerView;
import io.simi.widget.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 我的订单
 */
public class My_Order_Activity extends BaseActivity implements
		RecyclerView.OnLackDataListener, SwipeRefreshLayout.OnRefreshListener {
	@ViewInject(R.id.recyview_mine_order)
	RefreshRecyclerView recyview_mine_order;
	Activity activity;

	@ViewInject(R.id.layout_erro)
	RelativeLayout layout_erro;

	My_Order_ResultAdapter adapter;
	/**
	 * Static, so every instance of this activity shares it; it holds all pages loaded so far and
	 * is the object passed to the adapter, which is why appending to its list and calling
	 * notifyDataSetChanged is enough for later pages.
	 */
	static My_Order_Result_Dto dto_result;

	/**
	 * Page to request; raised by onLackData before a fetch and lowered by one whenever a fetch
	 * fails or returns null data, so the next scroll asks for the same page again.
	 */
	int page_num = 1;
	/**
	 * True only while no page request is pending. It starts false, so scrolling to the bottom
	 * fetches nothing until the first callback has run.
	 */
	Boolean is_loadmore = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_my_order);
		ViewUtils.inject(this);
		init();
	}

	private void init() {
		activity = this;
		setMenuText(true, "我的订单", false, 0);

		recyview_mine_order.setLayoutManager(new LinearLayoutManager(this));
		recyview_mine_order.setOnRefreshListener(this);
		recyview_mine_order.setOnLackDataListener(this);

		recyview_mine_order
				.setOnItemClickListener(new RecyclerView.OnItemClickListener() {

					@Override
					public void onItemClick(View v, int position) {
						// A refresh empties dto_result while the old rows are still shown; a
						// tap on one of those then opens nothing.
						if (position >= dto_result.getData().size()) {
							return;
						}
						Bundle bundle = new Bundle();
						bundle.putSerializable("data",
								dto_result.getData().get(position));
						ToIntent(Order_details_Activity.class, bundle, false);
					}
				});
		// The error layout stays visible until a first page arrives and an adapter is created.
		CheckShow(false);

	}

	private void GetData(Boolean show_loading) {
		Log.i("=============", page_num + "");
		ArrayList<BasicNameValuePair> list_data = new ArrayList<BasicNameValuePair>();
		list_data.add(new BasicNameValuePair("userId", Public.dto_person
				.getData().getId()));
		list_data.add(new BasicNameValuePair("pageNo", page_num + ""));
		list_data.add(new BasicNameValuePair("pageSize", 10 + ""));

		LoadDialog loadDialog = new LoadDialog(this, show_loading,
				"user/userIvrOrderList.json");
		loadDialog.execute(new LoadDialog.CallBack() {

			@Override
			public void getResult(String result) {
				if (result != null) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						Log.i("=============", result + "");
						Gson gson = GetGson();
						My_Order_Result_Dto dto_temp = gson.fromJson(
								jsonObject.toString(),
								My_Order_Result_Dto.class);
						if (BaseToll.CheckJson(dto_temp.getCode())) {
							// A non-empty list means earlier pages are loaded, so new items are
							// appended. An empty list is replaced by the response object itself,
							// and that also brings in the totalCount that onLackData compares
							// against.
							if (dto_result.getData().size() > 0) {
								if (dto_temp.getData() == null) {
									page_num--;
									is_loadmore = true;
									return;
								}
								for (int i = 0; i < dto_temp.getData().size(); i++) {
									dto_result.getData().add(
											dto_temp.getData().get(i));
								}
							} else {

								if (dto_temp.getData() == null) {
									page_num--;
									is_loadmore = true;
									return;
								}
								dto_result = dto_temp;
							}

							// adapter is null after init, onResume and onRefresh, so the first
							// successful page after any of them hides the error layout and builds
							// a fresh adapter.
							if (adapter == null) {
								CheckShow(true);
								adapter = new My_Order_ResultAdapter(
										GetHeightNOBarAndTitle(), dto_result,
										activity, 0);
								recyview_mine_order.setAdapter(adapter);

							} else {
								adapter.notifyDataSetChanged();
							}
							is_loadmore = true;

						} else {
							// A failure code from the server also steps back, e.g. page_num 3 set
							// by onLackData returns to 2.
							page_num--;
							is_loadmore = true;
						}
						return;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Reached for a null result and after an exception; page_num is moved back here, so
				// the same page can be asked for again.
				ShowToast("请检查网络 ");
				page_num--;
				is_loadmore = true;
			}
		}, list_data, null, null);

	}

	@Override
	public void onRefresh() {

		Handler x = new Handler();

		// Waits 2000 ms, then resets like onResume but fetches whatever the login type is; the
		// spinner stops as soon as the request is started, not when it ends.
		x.postDelayed(new Runnable() {

			@Override
			public void run() {
				NewDto();
				page_num = 1;
				adapter = null;
				GetData(false);
				recyview_mine_order.setRefreshing(false);
			}
		}, 2000);
	}

	@Override
	public boolean isLoading() {
		// Always reports not loading; repeated page requests are held back by is_loadmore instead.
		return false;
	}

	@Override
	public int minNumber() {

		return 3;
	}

	private void CheckShow(Boolean is_show) {
		if (is_show) {
			layout_erro.setVisibility(View.GONE);
		} else {
			layout_erro.setVisibility(View.VISIBLE);
		}
	}

	private void NewDto() {
		dto_result = new My_Order_Result_Dto();
		List<My_Order_Result_Dto_item> data = new ArrayList<My_Order_Result_Dto_item>();
		dto_result.setData(data);
	}

	@Override
	public void onLackData() {
		// 滚动最底部
		if (dto_result.getData().size() >= Integer.parseInt(dto_result
				.getTotalCount())) {
			is_loadmore = false;
		} else {
			if (is_loadmore) {
				page_num = page_num + 1;
				GetData(false);
				// Cleared right after the request is started, so further scroll events wait until
				// the callback sets it again.
				is_loadmore = false;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs each time the screen comes to the front, e.g. after returning from order details,
		// so all pages loaded so far are dropped and loading restarts at page 1.
		NewDto();
		page_num = 1;
		adapter = null;
		// Only phone logins fetch here; for any other login type the list stays empty until a
		// pull-to-refresh.
		if (Public.dto_person.getData().getLoginType().equals("phone")) {
			GetData(false);
		}
	}

}
