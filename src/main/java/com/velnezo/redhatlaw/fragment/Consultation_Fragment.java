/*
 * Builds the home tab: an image banner of three bundled pictures, three service tabs, and a
 * three-column grid of six cards for the selected tab. The tabs and the grid come from two
 * parallel static tables indexed by page. SetPage records the page, moves the tab marker and gives
 * the grid a fresh adapter. Card taps route by page and position to the hatch flow, the
 * more-categories screen or a service dialog. The unread-message flag is static so ChangeStatus
 * can be called without an instance, and onResume reapplies it.
 */
package com.velnezo.redhatlaw.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.belvovel.redhatlaw.weight.AdBannerView;
import com.belvovel.redhatlaw.weight.Chose_Service_Dialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.activity.MainActivity;
import com.velnezo.redhatlaw.activity.More_Class_Activity;
import com.velnezo.redhatlaw.activity.Phone_consul_HatchActivity;
import com.velnezo.redhatlaw.adapter.Main_CardAdapter;
import com.velnezo.redhatlaw.dto.Main_Activity_Banner_Dto;
import com.velnezo.redhatlaw.dto.Main_Activity_Banner_Dto_item;
import com.velnezo.redhatlaw.dto.Main_Card_item_dto;
import com.velnezo.redhatlaw.dto.Main_Card_item_list;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.utils.BaseFragment;
import com.velnezo.redhatlaw.utils.BaseToll;

import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;

import io.simi.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：轮播、企业/个人/孵化三个服务页签、分类卡片
 */
public class Consultation_Fragment extends BaseFragment {

	@ViewInject(R.id.adBannerView)
	AdBannerView adBannerView;
	@ViewInject(R.id.main_page_fi)
	RelativeLayout main_page_fi;
	@ViewInject(R.id.main_page_se)
	RelativeLayout main_page_se;
	@ViewInject(R.id.main_page_th)
	RelativeLayout main_page_th;
	@ViewInject(R.id.view_page_fi)
	View view_page_fi;
	@ViewInject(R.id.view_page_se)
	View view_page_se;
	@ViewInject(R.id.view_page_th)
	View view_page_th;
	@ViewInject(R.id.recyview_main_grid)
	RecyclerView recyview_main_grid;

	MainActivity activity;
	// 有未读消息
	static boolean has_message = false;
	// 当前页签：0 企业 1 个人 2 孵化
	int page = 0;

	/**
	 * One row per page and one column per card; CARD_IMAGE must keep the same shape, since both
	 * tables are read with the same indices.
	 */
	static final String[][] CARD_NAME = { { "公司法务", "股权激励", "债权债务", "合同审查", "劳动用工", "更多" },
			{ "婚姻家庭", "交通事故", "借贷纠纷", "房产纠纷", "劳动纠纷", "更多" },
			{ "创业服务", "合伙协议", "知识产权", "财税咨询", "技术转让", "行政许可" } };
	static final int[][] CARD_IMAGE = {
			{ R.drawable.icon_corporatelaw, R.drawable.icon_equity, R.drawable.icon_debt, R.drawable.icon_contract,
					R.drawable.icon_labor, R.drawable.icon_add },
			{ R.drawable.icon_marrin, R.drawable.icon_car, R.drawable.icon_money, R.drawable.icon_hock,
					R.drawable.icon_labor, R.drawable.icon_add },
			{ R.drawable.icon_entrepreneurship, R.drawable.icon_partner, R.drawable.icon_knowledge,
					R.drawable.icon_tax, R.drawable.icon_technology, R.drawable.icon_admin } };

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_fragment_consu, container, false);
		// Fills the @ViewInject fields, so it must run before any of them are used below.
		ViewUtils.inject(this, view);
		activity = (MainActivity) getActivity();
		main_page_fi.setOnClickListener(this);
		main_page_se.setOnClickListener(this);
		main_page_th.setOnClickListener(this);
		recyview_main_grid.setLayoutManager(new GridLayoutManager(activity, 3));
		recyview_main_grid.setOnItemClickListener(new RecyclerView.OnItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				ClickCard(position);
			}
		});
		ShowBanner();
		SetPage(0);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		ChangeStatus(has_message);
	}

	private void ShowBanner() {
		Main_Activity_Banner_Dto dto = new Main_Activity_Banner_Dto();
		List<Main_Activity_Banner_Dto_item> data = new ArrayList<Main_Activity_Banner_Dto_item>();
		for (int i = 1; i <= 3; i++) {
			Main_Activity_Banner_Dto_item item = new Main_Activity_Banner_Dto_item();
			// Produces assets/icon_hatch_1.png through _3.png for the banner.
			item.setImgUrl("assets/icon_hatch_" + i + ".png");
			data.add(item);
		}
		dto.setData(data);
		adBannerView.init(new Handler(), dto, BaseToll.SetXutilBitmap(activity), activity);
	}

	@Override
	public void onClick(View v) {
		if (v == main_page_fi) {
			SetPage(0);
		} else if (v == main_page_se) {
			SetPage(1);
		} else if (v == main_page_th) {
			SetPage(2);
		}
	}

	private void SetPage(int num) {
		page = num;
		// 企业 1，个人 2（提问时选择问题类型用）
		if (num < 2) {
			// Page 2 leaves Public.Select_num at its previous value.
			Public.Select_num = num + 1;
		}
		View[] marks = { view_page_fi, view_page_se, view_page_th };
		for (int i = 0; i < marks.length; i++) {
			marks[i].setVisibility(i == num ? View.VISIBLE : View.INVISIBLE);
		}
		Main_Card_item_list list = new Main_Card_item_list();
		List<Main_Card_item_dto> items = new ArrayList<Main_Card_item_dto>();
		for (int i = 0; i < CARD_NAME[num].length; i++) {
			Main_Card_item_dto item = new Main_Card_item_dto();
			item.setName(CARD_NAME[num][i]);
			item.setImage_id(CARD_IMAGE[num][i]);
			items.add(item);
		}
		list.setList(items);
		// Each page switch gets a new adapter; card height is half of Public.Base_Height.
		recyview_main_grid.setAdapter(new Main_CardAdapter(GridHeight(), list, activity));
	}

	private int GridHeight() {
		return Public.Base_Height / 2;
	}

	private void ClickCard(int position) {
		Bundle bundle = new Bundle();
		// Every hatch card, including the last, opens the hatch flow with the card name, which
		// Phone_consul_HatchActivity reads as "data".
		if (page == 2) {
			bundle.putString("data", CARD_NAME[page][position]);
			activity.ToIntent(Phone_consul_HatchActivity.class, bundle, false);
		} else if (position == CARD_NAME[page].length - 1) {
			bundle.putInt("key", page);
			bundle.putInt("height", GridHeight());
			activity.ToIntent(More_Class_Activity.class, bundle, false);
		} else {
			bundle.putString("data", CARD_NAME[page][position]);
			// For example, page 1, position 2 sends "借贷纠纷" with key 2.
			bundle.putInt("key", page + 1);
			Chose_Service_Dialog dialog = new Chose_Service_Dialog(activity, false);
			dialog.SetBundler(bundle);
			dialog.show();
		}
	}

	/** 首页右上角消息图标：true 为有未读消息 */
	public static void ChangeStatus(boolean has) {
		has_message = has;
		// The flag is stored even when the icon is not updated, and onResume reapplies it. A
		// change made while MainActivity.num_click is not 0 therefore shows on a later resume when
		// num_click is 0.
		if (MainActivity.num_click == 0) {
			MainActivity.SetRightImage(has ? R.drawable.messsage_hasmessage_03 : R.drawable.messsage_changtai_03);
		}
	}
}
