/*
 * Shows a paged list of consultation questions from user/getQuestionList.json, ten per page, with
 * pull-to-refresh and load-more. onCreate wires the list in init, then GetNew resets the static
 * dto_result, page_num and adapter and asks for page 1. onLackData asks for the next page, and
 * onRefresh resets and starts over after a delay. GetData's callback merges each page into
 * dto_result and builds the adapter once per reset. Item taps and the two buttons open the detail,
 * question, own-list or login screens depending on login state.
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

public class Advisory_squareActivity extends BaseActivity implements
		RecyclerView.OnLackDataListener, SwipeRefreshLayout.OnRefreshListener {
	RefreshRecyclerView recyview_advisory_list;
	/**
	 * Static, so every instance of this activity shares it; NewDto replaces it on each reset, and
	 * the item-click handler reads rows from it by position.
	 */
	static Advisory_List_Dto dto_result;
	Advisory_List_Dto dto;
	Advisory_List_ResultAdapter adapter;
	RelativeLayout btn_call_law;
	Activity activity;
	/**
	 * The page last requested; any failed reply rolls it back by one so the next load-more asks
	 * for that page again.
	 */
	int page_num = 1;
	/**
	 * Starts false, so no load-more runs before the first reply; each load-more clears it and each
	 * handled reply sets it again.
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
		setMenuText(true, "咨询广场", true, R.drawable.icon_myconsul_btn);
		btn_call_law = (RelativeLayout) findViewById(R.id.btn_call_law);
		recyview_advisory_list = (RefreshRecyclerView) findViewById(R.id.recyview_advisory_list);
		recyview_advisory_list.setLayoutManager(new LinearLayoutManager(this));
		recyview_advisory_list.setOnRefreshListener(this);
		recyview_advisory_list.setOnLackDataListener(this);
		recyview_advisory_list.setOnItemClickListener(new RecyclerView.OnItemClickListener() {

			@Override
			public void onItemClick(View arg0, int i) {
				Bundle bundle = new Bundle();
				// Passes the tapped item from the shared list together with its index.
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
					ToIntent(
							Advisory_square_Mine_Activity.class,null,false
							);
				} else {
					// bundle holds the launching intent's extras; bol and intent_code 3 are added
					// before going to login.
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
							// An empty list means NewDto has just run, so the page's object takes
							// its place; otherwise the items are appended to the list the adapter
							// already holds. GetNew and onRefresh always clear adapter alongside
							// NewDto, so the first page builds a fresh adapter around the new
							// object.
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
						// The code check failed, so the page step is undone: if page 2 fails,
						// page_num returns to 1 and the next onLackData asks for 2 again.
						page_num = page_num - 1;
						is_loadmore = true;
						return;
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
				// Reached on a null reply or on any exception while parsing or merging; shows the
				// toast and rolls back the page the same way.
				ShowToast("无网络，请检查网络设置");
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
		// The reset runs 2000 ms later on this thread's looper, and the spinner stops as soon as
		// the request is sent, not when the reply arrives.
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
		return false;
	}

	@Override
	public int minNumber() {
		return 3;
	}

	@Override
	public void onLackData() {
		// Lets one request through per handled reply: after page 1 arrives this asks for page 2
		// and ignores further calls until page 2's reply is handled.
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
