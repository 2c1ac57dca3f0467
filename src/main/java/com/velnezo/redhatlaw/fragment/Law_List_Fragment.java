/*
 * Loads the list from lawyer/getLawyerList.json for one city, ten rows per page, and lets the user
 * switch city. On view creation, the city name in MainActivity.City is resolved to an id on the
 * server, and page 1 for that id is loaded; if the lookup fails, a default id is used. All list
 * state is static, so the public FreshList can reload the list for a newly picked city from
 * outside the fragment. Scrolling near the end loads further pages until the loaded row count
 * reaches the server's total. Pull-to-refresh reloads page 1 for the current id.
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

import com.google.gson.Gson;
import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.activity.City_List_Activity;
import com.velnezo.redhatlaw.activity.MainActivity;
import com.velnezo.redhatlaw.adapter.Law_List_ResultAdapter;
import com.velnezo.redhatlaw.dto.City_Id_Dto;
import com.velnezo.redhatlaw.dto.Law_List_Dto;
import com.velnezo.redhatlaw.result_dto.City_List_Dto_item;
import com.velnezo.redhatlaw.utils.BaseFragment;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.belvovel.redhatlaw.weight.LoadDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.simi.widget.RecyclerView;
import io.simi.widget.RefreshRecyclerView;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Law_List_Fragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener, RecyclerView.OnLackDataListener { 
	
	/**
	 * Static fields are shared by every instance. activity and the injected list view are
	 * overwritten on each view creation, and the static load methods read them from here.
	 */
	static MainActivity activity;
	View view;
	static Law_List_ResultAdapter adapter;
	@ViewInject(R.id.recyview_law_list)
	static RefreshRecyclerView recyview_law_list;
	/**
	 * page_num is the page last asked for. It is raised before a load-more request and lowered
	 * again if that request fails.
	 */
	static int page_num = 1;
	static int page_size = 10;
	static Law_List_Dto dto_Result;
	
	static Boolean is_loadmore = false; 
	static String  city_id = "";
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		view = inflater
				.inflate(R.layout.layout_fragment_law_list, container, false);
		
		ViewUtils.inject(this, view);
		init();
		GetCityID();
		return view;
	}

	private void init() {
		activity = (MainActivity) getActivity();
		recyview_law_list.setLayoutManager(new LinearLayoutManager(activity));
		recyview_law_list.setOnRefreshListener(this);
		recyview_law_list.setOnLackDataListener(this);

 		MainActivity.SetRightClisck(new View.OnClickListener() {
			 
			@Override
			public void onClick(View v) {
				activity.ToIntent(City_List_Activity.class, null, false);
			}
		});
		
	} 
	
	

	private void GetCityID() {

		// An empty or missing city name is replaced with a default name before the lookup, and the
		// default stays in MainActivity.City.
		if("".equals(MainActivity.City) || MainActivity.City ==null){
			MainActivity.City ="成都";
		}
		
		ArrayList<BasicNameValuePair> nv_string = new ArrayList<BasicNameValuePair>();
		nv_string.add(new BasicNameValuePair("cityName", String
				.valueOf(MainActivity.City)));

		LoadDialog load = new LoadDialog(activity, true, "user/getCityIdByName.json");
		load.execute(new LoadDialog.CallBack() {
			@Override
			public void getResult(String result) {
				if (result != null) {
					try {
						JSONObject json_returncode = new JSONObject(result);

						Log.i("===", String.valueOf(result));
						Gson gson = MainActivity.GetGson();
						City_Id_Dto dto_cityid = gson.fromJson(
								json_returncode.toString(), City_Id_Dto.class);
						if (BaseToll.CheckJson(dto_cityid.getCode())) {
							
							// Stored so that later pages and refreshes use the same city.
							city_id = dto_cityid.getData();
							
							GetLawDataNew(city_id);
							return;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// If the lookup fails or returns a bad code, the list still loads, using the
				// last id chosen or the default id from RestCityid.
				RestCityid();
				GetLawDataNew(city_id); 
			}
		}, nv_string, null, null);
	}

	/**
	 * Always restarts at page 1 and replaces dto_Result; a loaded first page arms is_loadmore, so
	 * scrolling can then load the next page.
	 */
	private static void GetLawDataNew(String id) {

		page_num = 1; 
		ArrayList<BasicNameValuePair> nv_string = new ArrayList<BasicNameValuePair>();
		nv_string.add(new BasicNameValuePair("pageNo", String
				.valueOf(page_num)));
		nv_string.add(new BasicNameValuePair("pageSize", String
				.valueOf(page_size)));
		nv_string.add(new BasicNameValuePair("cityId", id));

		LoadDialog load = new LoadDialog(activity, true, "lawyer/getLawyerList.json");

		load.execute(new LoadDialog.CallBack() {
			@Override
			public void getResult(String result) {

				if (result != null) {
					try {
						JSONObject json_returncode = new JSONObject(result);

						Log.i("===", String.valueOf(result));
						Gson gson = MainActivity.GetGson();
						Law_List_Dto dto = gson.fromJson(
								json_returncode.toString(), Law_List_Dto.class);
						if (BaseToll.CheckJson(dto.getCode())) {
							if (dto == null || dto.getData() == null) {

								activity.ShowToast("当前没有律师");

							} else {

								// The whole response replaces the list, and CreateAdapter binds a
								// new adapter to it, so rows from an earlier city or page do not
								// remain.
								dto_Result = dto;
								CreateAdapter();
								is_loadmore = true;
							}
							return;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Reached on a bad response code or a parse error. is_loadmore is left as it
					// was.
					activity.ShowToast("当前没有律师");
				} else {
					activity.ShowToast("请检查网络 ");
				}
			}
		}, nv_string, null, null);
	}

	private static void GetLawDataMore(String id) {
 
		ArrayList<BasicNameValuePair> nv_string = new ArrayList<BasicNameValuePair>();
		nv_string.add(new BasicNameValuePair("pageNo", String
				.valueOf(page_num)));
		nv_string.add(new BasicNameValuePair("pageSize", String
				.valueOf(page_size)));
		nv_string.add(new BasicNameValuePair("cityId", id));

		LoadDialog load = new LoadDialog(activity, false, "lawyer/getLawyerList.json");

		load.execute(new LoadDialog.CallBack() {
			@Override
			public void getResult(String result) {

				if (result != null) {
					try {
						JSONObject json_returncode = new JSONObject(result);

						Log.i("===", String.valueOf(result));
						Gson gson = MainActivity.GetGson();
						Law_List_Dto dto = gson.fromJson(
								json_returncode.toString(), Law_List_Dto.class);
						if (BaseToll.CheckJson(dto.getCode())) {
							
							// Appending relies on dto_Result already holding the earlier pages.
							// The total is refreshed so that onLackData compares against the
							// server's latest count.
							dto_Result.getData().addAll(dto.getData());
							dto_Result.setTotalCount(dto.getTotalCount());
							
							NotifiAdapter();
							// keep the advanced page number after a successful load
							is_loadmore = true;
							return;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// A failed page is stepped back so the next onLackData asks for it again. For
					// example, if page 3 fails, page_num drops to 2, and the next call raises it
					// to 3.
					page_num--;
				} else {
					page_num--;
					activity.ShowToast("请检查网络 ");
				}
				is_loadmore = true;
			}
		}, nv_string, null, null);
	}

	private static void CreateAdapter() {
		adapter = new Law_List_ResultAdapter(activity.GetFragmentNum(),
				dto_Result, activity);
		recyview_law_list.setAdapter(adapter);

	}

	private static void NotifiAdapter() {
		adapter.notifyDataSetChanged();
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
	 
		// totalCount arrives as a string and is parsed here. Once the loaded rows reach it,
		// loading stays off until GetLawDataNew sets the flag again. For example, a totalCount of
		// "25" with ten rows per page stops after page 3, when 25 rows are loaded.
		if(dto_Result.getData().size() >= Integer.parseInt(dto_Result.getTotalCount())){
			is_loadmore = false;
		} else if (is_loadmore == true) {
			page_num++; 
			is_loadmore = false; 
			// RestCityid runs before each request so that an empty id is never sent.
			RestCityid();
			GetLawDataMore(city_id);  
		} else {
			return;
		}
		
	}

	@Override
	public void onRefresh() {
		Handler handle = new Handler();
		handle.postDelayed(new Runnable() {
			@Override
			public void run() { 
				// Two seconds after the pull, page 1 is reloaded for the current city. The spinner
				// stops as soon as the request is sent.
				RestCityid();
				GetLawDataNew(city_id);
				recyview_law_list.setRefreshing(false);
			}
		}, 2000);
	}
	
	/**
	 * Reloads with the chosen city's id and shows its name; later paging and refreshes use that
	 * id too.
	 */
	public static void FreshList(City_List_Dto_item result) { 
		city_id = result.getId();
		GetLawDataNew(result.getId());
		MainActivity.SetRight_Text(result.getName());
	}
	
	// falls back to a default city id when none was resolved
	private void RestCityid(){
		if("".equals(city_id)){
			city_id = "269";
		}
	}
	
 
	
}
