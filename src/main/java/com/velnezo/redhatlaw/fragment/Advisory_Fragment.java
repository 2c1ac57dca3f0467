/*
 * Shows a paged list loaded from user/getQuestionList.json, ten rows per request, and opens a
 * row's detail screen on tap. View creation and pull-to-refresh both reset the state: the static
 * dto_result is emptied, page_num goes back to 1, the adapter is dropped and page 1 is requested.
 * When the list widget asks for more rows, the next page is appended to dto_result, and
 * is_loadmore allows only one such request at a time. A failed load steps page_num back, so the
 * same page is asked for again. The call button opens the question form when the user is logged
 * in, and the login screen otherwise.
 */
package com.velnezo.redhatlaw.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.activity.Consul_DetailActivity;
import com.velnezo.redhatlaw.activity.LoginActivity;
import com.velnezo.redhatlaw.activity.MainActivity;
import com.velnezo.redhatlaw.activity.Question_To_LawerActivity;
import com.velnezo.redhatlaw.adapter.Advisory_List_ResultAdapter;
import com.velnezo.redhatlaw.dto.Advisory_List_Dto;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.result_dto.Advisory_List_Dto_item;
import com.velnezo.redhatlaw.utils.BaseFragment;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.belvovel.redhatlaw.weight.LoadDialog;
import com.lidroid.xutils.ViewUtils;

import io.simi.widget.RecyclerView;
import io.simi.widget.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Advisory_Fragment extends BaseFragment implements
		RecyclerView.OnLackDataListener, SwipeRefreshLayout.OnRefreshListener {
	Advisory_List_ResultAdapter adapter;
	View view;
	MainActivity activity;
	Bundle bundle;
	Advisory_List_Dto dto;

	/**
	 * Static, so the row click handler and every page callback read the same list. Rows are picked
	 * from it by position.
	 */
	static Advisory_List_Dto dto_result;
	int page_num = 1;

	/**
	 * True when no page load is pending. onLackData starts a load only while it is true, and each
	 * callback that is not discarded sets it back to true.
	 */
	Boolean is_loadmore = false;

	RefreshRecyclerView recyview_advisory_list;
	RelativeLayout btn_call_law;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.layout_advisory_square, container,
				false);
		ViewUtils.inject(this, view);
		init(); 
		GetNew();  
		return view;
	} 

	
	private void init(){
		activity = (MainActivity) getActivity(); 
		btn_call_law = (RelativeLayout) view.findViewById(R.id.btn_call_law);
		recyview_advisory_list = (RefreshRecyclerView) view
				.findViewById(R.id.recyview_advisory_list); 
		recyview_advisory_list.setLayoutManager(new LinearLayoutManager(
				activity));
		recyview_advisory_list.setOnRefreshListener(this);
		recyview_advisory_list.setOnLackDataListener(this); 
		recyview_advisory_list.setOnItemClickListener(new RecyclerView.OnItemClickListener() {
			
			 
			@Override
			public void onItemClick(View itemView, int position) {
				// A refresh empties dto_result while the old rows are still shown until page 1
				// arrives; a tap on one of those then opens nothing.
				if(!MainActivity.Close_silde() && position < dto_result.getData().size()){
					Bundle bundle = new Bundle();
					bundle.putSerializable("result", dto_result.getData().get(position));
					bundle.putInt("key", position);
					activity.ToIntent(Consul_DetailActivity.class, bundle, false);
				}
			}
		}); 
		btn_call_law.setOnClickListener(this); 
		
	}
	
	
	/**
	 * page_num must already hold the page wanted. bol is handed on to LoadDialog; only GetNew
	 * passes true, while refresh and load-more pass false.
	 */
	private void GetData(Boolean bol) {

		ArrayList<BasicNameValuePair> nv_string = new ArrayList<BasicNameValuePair>();
		nv_string.add(new BasicNameValuePair("pageNo", String
				.valueOf(page_num)));
		nv_string.add(new BasicNameValuePair("pageSize", "10"));
		
		LoadDialog load = new LoadDialog(activity, bol,
				"user/getQuestionList.json"); 
		// Captured before the request, so the callback can tell whether NewDto replaced the list
		// in the meantime.
		final Advisory_List_Dto requested = dto_result;
		load.execute(new LoadDialog.CallBack() { 
			@Override
			public void getResult(String result) {
				// a page asked for before a refresh belongs to the list that the refresh dropped
				if (requested != dto_result) {
					return;
				}
				if (result != null) {
					try {
						JSONObject json_returncode = new JSONObject(result);
						Log.i("=============", String.valueOf(result));
						Gson gson = MainActivity.GetGson();
						Advisory_List_Dto dto = gson.fromJson(json_returncode.toString(),
								Advisory_List_Dto.class); 
						if (BaseToll.CheckJson(dto.getCode())) { 
							// On page 1 the list is empty, so the whole response object becomes
							// dto_result; later pages only add their rows to it. For example,
							// pages 1 and 2 of ten rows each leave one dto_result holding 20 rows.
							if (dto_result.getData().size() > 0) {
								dto_result.getData().addAll(dto.getData());
							} else {
								dto_result = dto;   
							}
							// adapter is null after every reset, so page 1 builds a new adapter
							// around the new dto_result. Later pages only notify the existing
							// adapter.
							if (adapter == null) {
								adapter = new Advisory_List_ResultAdapter(0,
										dto_result, activity, 0);
								recyview_advisory_list.setAdapter(adapter);
							} else {
								adapter.notifyDataSetChanged();
							}
							is_loadmore = true;
							return;
						} else {
							// A bad response code also steps back. For example, if page 3 fails,
							// page_num drops to 2, and the next onLackData raises it to 3 again.
							page_num--;
							is_loadmore = true;
							return;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Reached when result is null or the parse throws; the same page can be asked for
				// again.
				activity.ShowToast("无网络，请检查网络设置");
				page_num--; 
				is_loadmore = true;
			}
		}, nv_string, null, null);
	}

	
	
	private void NewDto(){

		dto_result = new Advisory_List_Dto();
		List<Advisory_List_Dto_item> data = new ArrayList<Advisory_List_Dto_item>();
		dto_result.setData(data);
		
	}
	

	
	
	
 
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(!MainActivity.Close_silde()){
			if (v == btn_call_law) {

				// A logged-in user gets the question form. Otherwise the login screen opens with
				// "bol" set to true.
				if(Public.dto_person.getData().getIsLogin()){
					activity.ToIntent(Question_To_LawerActivity.class, null, false);
				}else{
					Bundle bundle_login = new Bundle();
					bundle_login.putBoolean("bol", true);
					activity.ToIntent(LoginActivity.class, bundle_login, false);
				}
				
			}
		}
		
	} 
 

	@Override
	public void onRefresh() {
		// The reset runs two seconds after the pull. The spinner stops as soon as the request is
		// sent, not when page 1 arrives.
		Handler handle = new Handler();
		handle.postDelayed(new Runnable() {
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
		// page_num is raised before GetData so the request carries the next page number. Clearing
		// the flag afterwards blocks further pages until this request's callback sets it again.
		if (is_loadmore == true) {
			page_num++;
			GetData(false);  
			is_loadmore = false;
		} else {
			return;
		}
 
	}

	private void GetNew(){
		
		NewDto();
		page_num = 1;
		adapter = null;
		GetData(true);
		 
	}
}
