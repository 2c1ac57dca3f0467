/*
 * Shows one row per lawyer from a Law_List_Dto and turns a tap on a row's call text into
 * navigation to the phone consultation screen. onCreateViewHolder inflates and sizes each row.
 * onBindViewHolder fills year, name, avatar, rating and specialty from the entry at the same
 * position. The click path copies that entry into an Order_detail_Result_Dto and hands it to
 * MainActivity.ToIntent.
 */
package com.velnezo.redhatlaw.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.activity.MainActivity;
import com.velnezo.redhatlaw.activity.Phone_consul_ToLawActivity;
import com.velnezo.redhatlaw.dto.Law_List_Dto;
import com.velnezo.redhatlaw.dto.Order_detail_Result_Dto;
import com.velnezo.redhatlaw.result_dto.Law_List_Dto_item;
import com.velnezo.redhatlaw.result_dto.Order_detail_Result_Dto_item;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.belvovel.redhatlaw.weight.CircleImageView;

import io.simi.widget.RecyclerView;

public class Law_List_ResultAdapter extends RecyclerView.Adapter<Law_List_ResultAdapter.StroreViw> {
	Law_List_Dto mdto;
	MainActivity mactivity;
	/**
	 * Height every row is sized from; each row takes mheight / 5.
	 */
	int mheight;

	public Law_List_ResultAdapter(int mheight, Law_List_Dto mdto, MainActivity activity) {
		super();
		this.mdto = mdto;
		this.mactivity = activity;
		this.mheight = mheight;
	}

	/**
	 * Holds the last inflated row. StroreViw's field initializers read it, so it must be assigned
	 * before a holder is constructed.
	 */
	View view;

	@Override
	public StroreViw onCreateViewHolder(ViewGroup viewGroup) {
		view = View.inflate(viewGroup.getContext(), R.layout.item_law_list,
				null);

		StroreViw stroreViw = new StroreViw(view);
		LinearLayout layout = (LinearLayout) view
				.findViewById(R.id.layout);
		BaseToll.SetList_itemHeight_int(mheight / 5, layout, mactivity);
		return stroreViw;
	}

	private void SetImageHeight(StroreViw viewHolder) {
		// Side of the square avatar, in integer steps: one fifth of the height, times 10/11, minus
		// BaseToll.DipToPixels for 20, then 5 less below. With mheight 1100 and a return of 40,
		// 220 becomes 200, num is 160 and the side is 155.
		int num = (mheight / 5) * 10 / 11 - BaseToll.DipToPixels(mactivity, 20);
		ViewGroup.LayoutParams linearParams = viewHolder.cicleimage
				.getLayoutParams();
		linearParams.width = num - 5;
		linearParams.height = num - 5;
		viewHolder.cicleimage.setLayoutParams(linearParams);
	}

	@Override
	public int getItemCount() {
		return mdto.getData().size();
	}

	@Override
	public void onBindViewHolder(StroreViw viewHolder, final int i) {
		viewHolder.getAdapterPosition();
		SetImageHeight(viewHolder);
		viewHolder.text_year.setText(mdto.getData().get(i).getYear() + "年");
		viewHolder.text_name
				.setText(mdto.getData().get(i).getFirstName() + "律师");
		BaseToll.SetXutilBitmap(mactivity).display(viewHolder.cicleimage,
				mdto.getData().get(i).getLawyerHeadUrl());
		// The appraise level arrives as a string, blank for none.
		viewHolder.ratingbar.setRating(Float.parseFloat(BaseToll.CountString(mdto.getData().get(i).getAppraiseLevel()).length() > 0
				? mdto.getData().get(i).getAppraiseLevel() : "0"));
		viewHolder.text_good.setText(mdto.getData().get(i).getGoodAt());
		viewHolder.text_call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Uses the position captured when the row was bound.
				Tintent(i);
			}
		});
	}

	public class StroreViw extends RecyclerView.ViewHolder {
		/**
		 * These initializers run after super(itemView) and look up the adapter's view field, not
		 * itemView, so they find the widgets of the row inflated just before this holder.
		 */
		TextView text_year 		= (TextView) view.findViewById(R.id.text_year);
		TextView text_good 		= (TextView) view.findViewById(R.id.text_good);
		TextView text_name 		= (TextView) view.findViewById(R.id.text_name);
		CircleImageView cicleimage = (CircleImageView) view.findViewById(R.id.cicleimage);
		RatingBar ratingbar 	= (RatingBar) view.findViewById(R.id.ratingbar);
		TextView text_call 		= (TextView) view.findViewById(R.id.text_call);
		public StroreViw(View itemView) {
			super(itemView);
		}
	}

	public Law_List_Dto GetCurDot() {
		return mdto;
	}

	/**
	 * Copies id, head url, specialty, phone, appraise level and first name of entry i into a new
	 * order detail item. It stores that item under the bundle key "data" and asks
	 * MainActivity.ToIntent to open Phone_consul_ToLawActivity, with false as the last argument.
	 */
	private void Tintent(int i){
		Bundle bun = new Bundle();
		Order_detail_Result_Dto order_Result_Dto = new Order_detail_Result_Dto();
		Order_detail_Result_Dto_item order_Result_Dto_item = new Order_detail_Result_Dto_item();
		order_Result_Dto_item.setLawyerId(mdto.getData().get(i).getId());
		order_Result_Dto_item.setLawyerHeadUrl(mdto.getData().get(i).getLawyerHeadUrl());
		order_Result_Dto_item.setLawyerGoodAt(mdto.getData().get(i).getGoodAt());
		order_Result_Dto_item.setLawyerPhone(mdto.getData().get(i).getPhone());
		order_Result_Dto_item.setLawyerAppraiseLevel(mdto.getData().get(i).getAppraiseLevel());
		order_Result_Dto_item.setLawyerFirstName(mdto.getData().get(i).getFirstName());
		order_Result_Dto.setData(order_Result_Dto_item);
		bun.putSerializable("data", order_Result_Dto);
		mactivity.ToIntent(Phone_consul_ToLawActivity.class, bun, false);
	}
}
