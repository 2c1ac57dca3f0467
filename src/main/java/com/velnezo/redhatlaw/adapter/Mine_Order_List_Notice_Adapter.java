/*
 * Lists follow-up service notices from a Floow_Service_List_Dto, one row per entry at one eighth
 * of the constructor height. Each bind writes the lawyer name and the formatted creation date. It
 * then styles the row by its isLook flag: "1" hides the dot and grays the texts, and any other
 * value shows the dot with black text.
 */
package com.velnezo.redhatlaw.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.dto.Floow_Service_List_Dto;
import com.velnezo.redhatlaw.result_dto.Floow_Service_List_Dto_item;
import com.velnezo.redhatlaw.utils.BaseToll;

import io.simi.widget.RecyclerView;

public class Mine_Order_List_Notice_Adapter extends RecyclerView.Adapter<Mine_Order_List_Notice_Adapter.StroreViw> {
	Floow_Service_List_Dto mdto;
	Activity mactivity;
	int mheight;

	public Mine_Order_List_Notice_Adapter(int height, Floow_Service_List_Dto dto, Activity activity) {
		mdto = dto;
		this.mactivity = activity;
		this.mheight = height;
	}

	/**
	 * Written on each creation but not read by the holder, which uses itemView.
	 */
	View view;

	@Override
	public StroreViw onCreateViewHolder(ViewGroup viewGroup) {
		view = View.inflate(viewGroup.getContext(), R.layout.layout_mine_order_notice_list_item,
				null);
		StroreViw stroreViw = new StroreViw(view);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
		BaseToll.SetList_itemHeight_int(mheight / 8, layout, mactivity);
		return stroreViw;
	}

	@Override
	public int getItemCount() {
		return mdto.getData().size();
	}

	@Override
	public void onBindViewHolder(StroreViw viewHolder, int i) {
		viewHolder.getAdapterPosition();
		viewHolder.text_name.setText(mdto.getData().get(i).getLawyerFirstName()+"律师");
		// A creation date that can't be formatted shows no time.
		try {
			viewHolder.text_time.setText(BaseToll.GetTime(mdto.getData().get(i).getCreateDate()));
		} catch (Exception e) {
			// Any exception from reading or formatting the date leaves the time blank and lets the
			// rest of the bind go on.
			viewHolder.text_time.setText("");
		}
		// Both branches set the dot and all four colors, so a recycled holder never keeps the
		// previous entry's styling. text_name keeps its layout color either way. getIsLook() must
		// not be null.
		if (mdto.getData().get(i).getIsLook().equals("1")) {
			// INVISIBLE keeps the dot's space, so seen and unseen rows stay aligned.
			viewHolder.image_point.setVisibility(View.INVISIBLE);
			viewHolder.text_time.setTextColor(BaseToll.GetColor(R.color.gray_text, mactivity));
			viewHolder.textView1.setTextColor(BaseToll.GetColor(R.color.gray_text, mactivity));
			viewHolder.textView5.setTextColor(BaseToll.GetColor(R.color.gray_text, mactivity));
			viewHolder.textView2.setTextColor(BaseToll.GetColor(R.color.gray_text, mactivity));
		}else{
			viewHolder.image_point.setVisibility(View.VISIBLE);
			viewHolder.text_time.setTextColor(BaseToll.GetColor(R.color.Text_black, mactivity));
			viewHolder.textView1.setTextColor(BaseToll.GetColor(R.color.Text_black, mactivity));
			viewHolder.textView5.setTextColor(BaseToll.GetColor(R.color.Text_black, mactivity));
			viewHolder.textView2.setTextColor(BaseToll.GetColor(R.color.Text_black, mactivity));
		}
	}

	public class StroreViw extends RecyclerView.ViewHolder {
		private TextView text_name, text_time;
		private ImageView image_point;
		private TextView textView1,textView2,textView5;
		public StroreViw(View itemView) {
			super(itemView);
			text_name = (TextView) itemView.findViewById(R.id.text_name);
			text_time = (TextView) itemView.findViewById(R.id.text_time);
			image_point = (ImageView) itemView.findViewById(R.id.image_point);
			textView1 = (TextView) itemView.findViewById(R.id.textView1);
			textView5 = (TextView) itemView.findViewById(R.id.textView5);
			textView2 = (TextView) itemView.findViewById(R.id.textView2);
		}
	}

	/**
	 * Returns the DTO reference the rows are bound from.
	 */
	public Floow_Service_List_Dto GetCurDot() {
		return mdto;
	}

}
