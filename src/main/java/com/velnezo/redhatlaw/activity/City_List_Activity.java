/*
 * Shows cities in an A–Z indexed list. onCreate sets the layout, injects the @ViewInject fields,
 * shows a progress dialog and fetches lawyer/getCityList.json. On a successful reply, CreateList
 * gives each city a first-letter pin, sorts the list and attaches the adapter. Scrolling shows the
 * first visible city's pin in main_tv01, and touching a SideBar letter jumps to the adapter's
 * position for that letter.
 */
package com.velnezo.redhatlaw.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.adapter.City_List_ResultAdapter;
import com.velnezo.redhatlaw.dto.City_List_Dto;
import com.velnezo.redhatlaw.utils.BaseActivity;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.velnezo.redhatlaw.utils.PinyinComparator;
import com.belvovel.redhatlaw.weight.CustomProgress;
import com.belvovel.redhatlaw.weight.LoadDialog;
import com.belvovel.redhatlaw.weight.SideBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.simi.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class City_List_Activity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	City_List_ResultAdapter adapter;
	@ViewInject(R.id.mainlist)
	RecyclerView mainlist;
	@ViewInject(R.id.myview)
	SideBar myview;
	@ViewInject(R.id.main_tv01)
	TextView main_tv01;
	private String[] title = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
			"X", "Y", "Z"};
	City_List_Activity mactivity;
	City_List_Dto data;
	private PinyinComparator pinyinComparator;
	LinearLayoutManager manger;
	private CustomProgress dialog_cus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_city_list);
		// Fills the annotated view fields from the layout just set. It must come after
		// setContentView and before init, which uses mainlist, myview and main_tv01.
		ViewUtils.inject(this);
		init();
		GetData();
	}

	private void init() {
		mactivity = this;
		setMenuText(true, "选择城市", false, 0);
		dialog_cus = CustomProgress.show(this, "城市列表加载中...", true, null);
		pinyinComparator = new PinyinComparator();
		manger = new LinearLayoutManager(this);
		mainlist.setLayoutManager(manger);
		mainlist.setOnScrollListener(new android.support.v7.widget.RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(android.support.v7.widget.RecyclerView recyclerView, int dx, int dy) {
				// The header shows the pin of the topmost visible row, so it follows the letter
				// group in view.
				main_tv01.setText(data.getData().get(manger
						.findFirstVisibleItemPosition()).getPin());
				super.onScrolled(recyclerView, dx, dy);
			}
		});
		myview.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// -1 means no city starts with the touched letter, or no list has come yet; the list
				// then stays where it is.
				int position = adapter == null ? -1 : adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					mainlist.scrollToPosition(position);
					main_tv01.setText(data.getData().get(position).getPin());
				}

			}
		});
	}

	private void GetData() {
		final ArrayList<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		final LoadDialog dialog = new LoadDialog(this, false, "lawyer/getCityList.json");
		dialog.execute(new LoadDialog.CallBack() {

			@Override
			public void getResult(String arg0) {
				if (arg0 != null) {

					try {

						JSONObject obj = new JSONObject(arg0);
						Log.i("=============", "" + arg0);
						data = GetGson().fromJson(String.valueOf(obj),
								City_List_Dto.class);
						// A reply that parses but fails the code check returns without a toast;
						// only a null reply or an exception reaches the toast below.
						if (BaseToll.CheckJson(data.getCode())) {
							dialog_cus.dismiss();
							CreateList();
						}
						return;
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
				ShowToast("请检查网络 ");

			}
		}, list, null, null);
	}


	private void CreateList() {
		for (int i = 0; i < data.getData().size(); i++) {
			// The pin is the uppercased first spelling of the name's first character. Every name
			// needs at least one character, since substring(0, 1) throws on an empty string.
			data.getData()
					.get(i)
					.setPin(BaseToll.cn2FirstSpell(
							data.getData().get(i).getName().substring(0, 1)
					).toUpperCase());
		}
		// 根据a-z进行排序源数据
		Collections.sort(data.getData(), pinyinComparator);
		// The adapter is built only after pins are set and the list is sorted, so the scroll
		// header and side-bar lookups read the sorted, pinned list.
		SetAdapter();
	}

	private void SetAdapter() {
		// Assigning adapter here also turns on the side-bar jump, which does nothing while adapter
		// is null.
		adapter = new City_List_ResultAdapter(data, this);
		mactivity.mainlist.setAdapter(adapter);
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
