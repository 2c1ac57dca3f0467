/*
 * Shows the user's orders from a My_Order_Result_Dto, one row per entry at one fifth of the
 * constructor height. Binding fills order number, creation date from BaseToll.strToDate, lawyer
 * name, avatar, rating and a status badge. The badge's text and background depend on order type
 * and appraise status. Entries without a lawyer fall back to a fixed name, a rating of 3 and a
 * bundled asset icon.
 */
package com.velnezo.redhatlaw.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.dto.My_Order_Result_Dto;
import com.velnezo.redhatlaw.result_dto.My_Order_Result_Dto_item;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.belvovel.redhatlaw.weight.CircleImageView;

import io.simi.widget.RecyclerView;

public class My_Order_ResultAdapter extends RecyclerView.Adapter<My_Order_ResultAdapter.StroreViw> {
	My_Order_Result_Dto mdto;
	Activity mactivity;
	int mheight;
	int mnum;

	public My_Order_ResultAdapter(int mheight, My_Order_Result_Dto mdto,
			Activity activity, int num) {
		super();
		this.mdto = mdto;
		this.mnum = num;
		this.mactivity = activity;
		this.mheight = mheight;
	}

	/**
	 * Set right before each holder is built; StroreViw's field initializers read it to find the
	 * row's widgets.
	 */
	View view;

	@Override
	public StroreViw onCreateViewHolder(ViewGroup viewGroup) {
		view = View.inflate(viewGroup.getContext(), R.layout.item_my_orde,
				null);
		StroreViw stroreViw = new StroreViw(view);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
		BaseToll.SetList_itemHeight_int(mheight / 5, layout, mactivity);
		return stroreViw;
	}

	private void SetImageHeight(StroreViw viewHolder) {
		// Integer steps from left to right: one fifth of the height, times 20/23, times 3/5, then
		// 5 less below. A height of 1150 gives 230, then 200, then 120, so the avatar side is 115.
		int num = (mheight / 5) * 20 / 23 * 3 / 5;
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
		SetImageHeight(viewHolder);
		viewHolder.getAdapterPosition();
		viewHolder.text_content.setText(mdto.getData().get(i).getOrderNo());
		viewHolder.text_time.setText(BaseToll.strToDate(mdto.getData().get(i).getCreateDate()) + "");
		// An empty id or "0" means no assigned lawyer, so the row shows the fixed default name,
		// rating and icon.
		if ("".equals(mdto.getData().get(i).getLawyerId())
				|| mdto.getData().get(i).getLawyerId().equals("0")) {
			viewHolder.text_name.setText("红帽法律");
			viewHolder.ratingbar.setRating(3);
			BaseToll.SetXutilBitmap(mactivity).display(viewHolder.cicleimage,
					"assets/icon_redhat.png");
		} else {
			viewHolder.text_name.setText(mdto.getData().get(i).getLawyerFirstName()+"律师");
			BaseToll.SetXutilBitmap(mactivity).display(viewHolder.cicleimage,
					mdto.getData().get(i).getLawyerHeadUrl());
			// The appraise level must be a whole-number string here, for Integer.parseInt.
			viewHolder.ratingbar
					.setRating(Integer.parseInt(mdto.getData().get(i)
							.getLawyerAppraiseLevel()));
		}

		// Order type "3" picks the first pair of badge texts and every other type the second pair.
		// In both cases appraise status "0" gets the cor_main_btn background and any other value
		// the gray one.
		if (mdto.getData().get(i).getOrderType().equals("3")) {
			if (mdto.getData().get(i).getAppraisestatus().equals("0")) {
				viewHolder.text_type.setText("未提交");
				viewHolder.text_type.setBackgroundDrawable(BaseToll
						.GetDrawableFromColor(R.drawable.cor_main_btn, mactivity));
			} else {
				viewHolder.text_type.setText("已提交");
				viewHolder.text_type.setBackgroundDrawable(BaseToll
						.GetDrawableFromColor(R.drawable.cor_main_btn_gray,
								mactivity));
			}
		} else {
			if (mdto.getData().get(i).getAppraisestatus().equals("0")) {
				viewHolder.text_type.setText("未评价");
				viewHolder.text_type.setBackgroundDrawable(BaseToll
						.GetDrawableFromColor(R.drawable.cor_main_btn, mactivity));
			} else {
				viewHolder.text_type.setText("已评价");
				viewHolder.text_type.setBackgroundDrawable(BaseToll
						.GetDrawableFromColor(R.drawable.cor_main_btn_gray,
								mactivity));
			}

		}
	}

	public class StroreViw extends RecyclerView.ViewHolder {
		TextView text_content 		= (TextView) view.findViewById(R.id.text_content);
		TextView text_time 			= (TextView) view.findViewById(R.id.text_time);
		TextView text_name 			= (TextView) view.findViewById(R.id.text_name);
		LinearLayout layout 		= (LinearLayout) view.findViewById(R.id.layout);
		CircleImageView cicleimage 	= (CircleImageView) view.findViewById(R.id.cicleimage);
		RatingBar ratingbar 		= (RatingBar) view.findViewById(R.id.ratingbar);
		/**
		 * The status badge is the view with id textView3 in the row layout.
		 */
		TextView text_type 			= (TextView) view.findViewById(R.id.textView3);
		public StroreViw(View itemView) {
			super(itemView);
		}
	}

	public My_Order_Result_Dto GetCurDot() {
		return mdto;
	}

}
