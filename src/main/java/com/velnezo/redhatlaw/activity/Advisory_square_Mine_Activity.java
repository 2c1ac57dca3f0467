/*
 * Shows the logged-in user's own consultation questions. It uses the same paged list as the public
 * square, but each request to user/getQuestionList.json also carries the userId from
 * Public.dto_person. GetNew resets the static dto_result, page_num and adapter and asks for page
 * 1. onLackData requests later pages, and onRefresh resets after a delay. The reply callback drops
 * replies that predate a reset, merges each page into dto_result and builds the adapter once per
 * reset; failed replies show a toast and roll back page_num.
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

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.adapter.Advisory_List_ResultAdapter;
import com.velnezo.redhatlaw.dto.Advisory_List_Dto;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.result_dto.Advisory_List_Dto_item;
import com.velnezo.redhatlaw.utils.BaseActivity;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.belvovel.redhatlaw.weight.LoadDialog;

import io.simi.widget.RecyclerView;
import io.simi.widget.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Advisory_square_Mine_Activity extends BaseActivity implements
		RecyclerView.OnLackDataListener, SwipeRefreshLayout.OnRefreshListener {
	RefreshRecyclerView recyview_advisory_list;
	/**
	 * Static and separate from the square's list; item clicks index into it, so it must be the
	 * object the adapter shows.
	 */
	static Advisory_List_Dto dto_result;
	Advisory_List_Dto dto;
	Advisory_List_ResultAdapter adapter;
	RelativeLayout btn_call_law;
	Activity activity;
	int page_num = 1;
	/**
	 * Cleared when a load-more starts and set again once that reply is handled; because it starts
	 * false, no load-more happens before page 1 returns.
	 */
	Boolean is_loadmore = false;
	Bundle bundle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_advisory_square);
		init();
		GetIntent();
		GetNew();
	}

	private void GetIntent() {
		bundle = getIntent().getExtras();
	}

	private void init() {
		activity = this;
		setMenuText(true, "我的咨询", false, 0);
		btn_call_law = (RelativeLayout) findViewById(R.id.btn_call_law);
		recyview_advisory_list = (RefreshRecyclerView) findViewById(R.id.recyview_advisory_list);
		recyview_advisory_list.setLayoutManager(new LinearLayoutManager(this));
		recyview_advisory_list.setOnRefreshListener(this);
		recyview_advisory_list.setOnLackDataListener(this);
		recyview_advisory_list.setOnItemClickListener(new RecyclerView.OnItemClickListener() {

			@Override
			public void onItemClick(View arg0, int i) {
				Bundle bundle = new Bundle();
				// Sends the tapped item and its position to the detail screen.
				bundle.putSerializable("result", dto_result.getData().get(i));
				bundle.putInt("key", i);
				ToIntent(Consul_DetailActivity.class, bundle, false);
			}
		});
		btn_call_law.setOnClickListener(this);
		SetRightClisck(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (Public.dto_person.getData().getIsLogin()) {
					// Both branches put is_mine false into the launching intent's extras. The
					// logged-in branch reopens this activity with them, and the other adds bol and
					// intent_code 3 and goes to login.
					bundle.putBoolean("is_mine", false);
					ToIntent(
							Advisory_square_Mine_Activity.class,bundle,false
							);
				} else {
					bundle.putBoolean("is_mine", false);
					bundle.putBoolean("bol", true);
					bundle.putInt("intent_code", 3);
					ToIntent(LoginActivity.class,bundle,false);
				}
			}
		});
	}

	private void GetData(final Boolean bol) {
		final ArrayList<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
		data.add(new BasicNameValuePair("pageNo", page_num + ""));
		data.add(new BasicNameValuePair("pageSize", "10"));
		// getId is read while the request is built, so the user's data must already be loaded
		// before any page is requested.
		data.add(new BasicNameValuePair("userId", Public.dto_person.getData()
				.getId()));
		final LoadDialog dialog = new LoadDialog(this, bol,
				"user/getQuestionList.json");
		final Advisory_List_Dto requested = dto_result;
		dialog.execute(new LoadDialog.CallBack() {

			@Override
			public void getResult(String arg0) {
				// a page asked for before a refresh belongs to the list that the refresh dropped
				if (requested != dto_result) {
					return;
				}
				if (arg0 != null) {

					try {

						JSONObject obj = new JSONObject(arg0);
						Log.i("=============", "" + arg0);
						Advisory_List_Dto dto = GetGson().fromJson(String.valueOf(obj),
								Advisory_List_Dto.class);

						if (BaseToll.CheckJson(dto.getCode())) {
							// When the list is empty after NewDto, the page's object replaces it;
							// otherwise items are appended in place. Because GetNew and onRefresh
							// null adapter with every NewDto, the first page wraps a fresh adapter
							// around whichever object dto_result now is.
							if (dto_result.getData().size() > 0) {
								dto_result.getData().addAll(dto.getData());
							} else {
								dto_result = dto;
							}
							if (adapter == null) {
								adapter = new Advisory_List_ResultAdapter(0,
										dto_result, activity, 0);
								recyview_advisory_list.setAdapter(adapter);
							} else {
								adapter.notifyDataSetChanged();
							}
							is_loadmore = true;
							return;
						}
						// Failed code check: undo the page step. For example, a failed first page
						// drops page_num to 0, so the next onLackData asks for page 1 again.
						page_num = page_num - 1;
						is_loadmore = true;
						return;
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
				// A null reply or any exception while parsing ends here: toast, then the same
				// rollback and re-enabling of load-more.
				ShowToast("失败");
				page_num = page_num - 1;
				is_loadmore = true;

			}
		}, data, null, null);
	}

	private void NewDto() {
		dto_result = new Advisory_List_Dto();
		List<Advisory_List_Dto_item> list_data = new ArrayList<Advisory_List_Dto_item>();
		dto_result.setData(list_data);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == btn_call_law) {
			if (Public.dto_person.getData().getIsLogin()) {
				// Logged in opens the question form; otherwise login is opened with bol true and
				// no intent_code.
				ToIntent(Question_To_LawerActivity.class, null, false);
			} else {
				Bundle bundle = new Bundle();
				bundle.putBoolean("bol", true);
				ToIntent(LoginActivity.class, bundle, false);
			}
		}
	}

	@Override
	public void onRefresh() {
		// The reset waits 2000 ms on this thread's looper; the spinner is stopped right after the
		// request goes out.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				NewDto();
				page_num = 1;
				adapter = null;
				GetData(false);
				recyview_advisory_list.setRefreshing(false);
			}
		}, 2000);
	}

	@Override
	public boolean isLoading() {
		// Always false; the is_loadmore check in onLackData is what holds back repeated requests.
		return false;
	}

	@Override
	public int minNumber() {
		return 3;
	}

	@Override
	public void onLackData() {
		// One page per handled reply: increment, request, then block until that reply clears the
		// way.
		if (is_loadmore) {
			page_num++;
			GetData(false);
			is_loadmore = false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void GetNew() {
		NewDto();
		page_num = 1;
		adapter = null;
		GetData(false);
	}
}
