package com.velnezo.redhatlaw.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.adapter.More_Class_CardAdapter;
import com.velnezo.redhatlaw.dto.Main_Card_item_dto;
import com.velnezo.redhatlaw.dto.Main_Card_item_list;
import com.velnezo.redhatlaw.utils.BaseActivity;
import com.belvovel.redhatlaw.weight.Chose_Service_Dialog;

import io.simi.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of extra categories, three per row; which set is shown depends on the "key" extra.
 */
public class More_Class_Activity extends BaseActivity
{
	Activity mactivity;
	RecyclerView recyview_main_grid;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_more_class);
		init();
		// Must run before Show, since CreateList reads num_select and the adapter reads height
		// from the Intent.
		GetIntent();
		Show();
	}

	private void init()
	{
		mactivity = this;
		setMenuText(true, "更多分类", false, 0);
		recyview_main_grid = (RecyclerView) this
				.findViewById(R.id.recyview_main_grid);
		recyview_main_grid.setLayoutManager(new GridLayoutManager(mactivity, 3));
	
	}

	More_Class_CardAdapter adapter_main;
	Main_Card_item_list dto;
	/**
	 * Replaced in GetIntent before use, so 88 is never passed to CreateList; a missing "key" gives
	 * 0, the first set.
	 */
	int num_select = 88 ;
	int height = 0;
	private void Show()
	{
		dto = CreateList(num_select);
		adapter_main = new More_Class_CardAdapter(height, dto, mactivity);
		recyview_main_grid.setAdapter(adapter_main);
		recyview_main_grid
				.setOnItemClickListener(new RecyclerView.OnItemClickListener()
				{

					@Override
					public void onItemClick(View arg0, int arg1)
					{
						Chose_Service_Dialog myDialog = new Chose_Service_Dialog(
								mactivity, true);
						// Every cell passes the same Intent extras; the tapped position arg1 is
						// not used.
						myDialog.SetBundler(More_Class_Activity.this.getIntent().getExtras());
						myDialog.show();

					}
				});
	}

	private void GetIntent()
	{
		Intent intent = getIntent();
		num_select = intent.getIntExtra("key", 0);
		height = intent.getIntExtra("height", 0);
	}
	private Main_Card_item_list CreateList(int num)
	{
		Main_Card_item_list dto = new Main_Card_item_list();

		List<Main_Card_item_dto> list = new ArrayList<Main_Card_item_dto>();
		// Only 0 and 1 fill the list; any other key gives an empty grid. The image and text arrays
		// must be the same length, or the loop goes out of bounds or drops names.
		if (num == 0)
		{
			int[] list_image_one = new int[] {
					R.drawable.icon_more_class_ente_1,
					R.drawable.icon_more_class_ente_2,
					R.drawable.icon_more_class_ente_3,
					R.drawable.icon_more_class_ente_4,
					R.drawable.icon_more_class_ente_5,
					R.drawable.icon_more_class_ente_6 };

			String[] list_text_one = new String[] { "融资担保", "单位犯罪", "期权股权",
					"破产清算", "规则规章", "文本文书" };

			for (int i = 0; i < list_image_one.length; i++)
			{
				Main_Card_item_dto dto_item = new Main_Card_item_dto();
				dto_item.setImage_id(list_image_one[i]);
				dto_item.setName(list_text_one[i]);
				list.add(dto_item);
			}
		}
		if (num == 1)
		{
			int[] list_image_two = new int[] { R.drawable.icon_more_class_mine_1,
					R.drawable.icon_more_class_mine_2,
					R.drawable.icon_more_class_mine_3,
					R.drawable.icon_more_class_mine_4,
					R.drawable.icon_more_class_mine_5,
					R.drawable.icon_more_class_mine_6 };

			String[] list_text_two = new String[] { "普通侵权", "不动产纠纷", "合同纠纷", "医疗事故", "刑事事故",
					"涉外纠纷" };

			for (int i = 0; i < list_image_two.length; i++)
			{
				Main_Card_item_dto dto_item = new Main_Card_item_dto();
				dto_item.setImage_id(list_image_two[i]);
				dto_item.setName(list_text_two[i]);
				list.add(dto_item);
			}
		}

		dto.setList(list);
		return dto;
	}
}
