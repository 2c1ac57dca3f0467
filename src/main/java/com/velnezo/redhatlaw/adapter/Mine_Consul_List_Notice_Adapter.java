/*
 * Lists lawyer replies from a Lawyer_Replay_List_Dto, one row per entry. Each row shows the
 * lawyer's first name with a suffix and a time formatted by BaseToll.GetTime. Rows are one eighth
 * of the constructor height.
 */
package com.velnezo.redhatlaw.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.dto.Lawyer_Replay_List_Dto;
import com.velnezo.redhatlaw.result_dto.Lawyer_Replay_List_Dto_item;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.lidroid.xutils.ViewUtils;

import io.simi.widget.RecyclerView;

public class Mine_Consul_List_Notice_Adapter extends RecyclerView.Adapter<Mine_Consul_List_Notice_Adapter.StroreViw> {
	Lawyer_Replay_List_Dto mdto;
	Activity mactivity;
	int mheight;

	public Mine_Consul_List_Notice_Adapter(int height, Lawyer_Replay_List_Dto dto, Activity activity) {
		mdto = dto;
		this.mactivity = activity;
		this.mheight = height;
	}

	/**
	 * Only written, each creation replacing the last; the holder finds its widgets through
	 * itemView.
	 */
	View view;

	@Override
	public StroreViw onCreateViewHolder(ViewGroup viewGroup) {
		view = View.inflate(viewGroup.getContext(), R.layout.layout_mine_consul_list_item,
				null);
		// Runs xUtils injection against the freshly inflated row, with the adapter as target,
		// before the holder is built.
		ViewUtils.inject(this, view);
		StroreViw stroreViw = new StroreViw(view);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
		BaseToll.SetList_itemHeight_int(mheight / 8, layout, mactivity);
		return stroreViw;
	}

	@Override
	public int getItemCount() {
		// getData() must be non-null; an empty list shows no rows.
		return mdto.getData().size();
	}

	@Override
	public void onBindViewHolder(StroreViw viewHolder, int i) {
		viewHolder.getAdapterPosition();
		viewHolder.text_name.setText(mdto.getData().get(i).getLawyerFirstName()+"律师");
		viewHolder.text_time.setText(BaseToll.GetTime(mdto.getData().get(i).getTime()));
	}

	public class StroreViw extends RecyclerView.ViewHolder {
		TextView text_name, text_time;

		public StroreViw(View itemView) {
			super(itemView);
			text_name = (TextView) itemView.findViewById(R.id.text_name);
			text_time = (TextView) itemView.findViewById(R.id.text_time);
		}
	}

	/**
	 * Returns the same DTO reference the adapter binds from.
	 */
	public Lawyer_Replay_List_Dto GetCurDot() {
		return mdto;
	}

}
