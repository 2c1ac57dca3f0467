/*
 * Shows each entry of a Source_Result_Dto as a RecyclerView row with its name and two icons, and
 * passes one ninth of the given height to BaseToll.SetList_itemHeight_int for each row. Binding
 * picks one of three looks from two flags on the entry. A non-history entry shows only the next
 * icon. A history entry that is not cleared shows only the source icon. A cleared history entry
 * hides both icons and turns the name blue.
 */
package com.velnezo.redhatlaw.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.dto.Source_Result_Dto;
import com.velnezo.redhatlaw.result_dto.Source_Result_Dto_Item;
import com.velnezo.redhatlaw.utils.BaseToll;

import io.simi.widget.RecyclerView;

public class Source_List_ResultAdapter extends RecyclerView.Adapter<Source_List_ResultAdapter.StroreViw> {

	Activity mactivity;
	Source_Result_Dto mdto;
	int mheight;
	int mnum;

	public Source_List_ResultAdapter(int height, Source_Result_Dto dto,
			Activity mac, int num) {
		mdto = dto;
		mnum = num;
		mactivity = mac;
		mheight = height;
	}

	@Override
	public StroreViw onCreateViewHolder(ViewGroup viewGroup) {
		View view = View
				.inflate(viewGroup.getContext(), R.layout.item_source_list,
						null);
		StroreViw viewholer = new StroreViw(view);
		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout);
		// Integer division, so a height of 900 passes 100 per row.
		BaseToll.SetList_itemHeight_int(mheight / 9, layout, mactivity);
		return viewholer;
	}

	@Override
	public int getItemCount() {
		return mdto.getData().size();
	}

	public class StroreViw extends RecyclerView.ViewHolder {
		private ImageView imageView_source;
		private ImageView imageView_next;
		private TextView text_name;

		public StroreViw(View view) {
			super(view);
			text_name = (TextView) view.findViewById(R.id.text_name);
			imageView_source = (ImageView) view
					.findViewById(R.id.imageView_source);
			imageView_next = (ImageView) view.findViewById(R.id.imageView_next);
		}
	}

	@Override
	public void onBindViewHolder(StroreViw viewHolder, final int i) {
		viewHolder.getAdapterPosition();
		// 恢复默认文字颜色
		viewHolder.text_name.setTextColor(BaseToll.GetColor(
				R.color.Text_black, mactivity));
		viewHolder.text_name.setText(mdto.getData().get(i).getName());
		// Rows are recycled, so every branch sets both icon visibilities, and the colour is reset
		// above, so no look carries over from an earlier row.
		if (mdto.getData().get(i).getIsHistory()) {
			if (mdto.getData().get(i).getIsClearByn()) {
				// INVISIBLE keeps the icons' space so the name does not shift, while the
				// non-history branch uses GONE, which frees the source icon's space.
				viewHolder.imageView_source.setVisibility(View.INVISIBLE);
				viewHolder.imageView_next.setVisibility(View.INVISIBLE);
				viewHolder.text_name.setTextColor(BaseToll.GetColor(
						R.color.Text_blue, mactivity));
			} else {
				viewHolder.imageView_source.setVisibility(View.VISIBLE);
				viewHolder.imageView_next.setVisibility(View.INVISIBLE);
			}

		} else {
			viewHolder.imageView_source.setVisibility(View.GONE);
			viewHolder.imageView_next.setVisibility(View.VISIBLE);
		}

	}

	public Source_Result_Dto GetCurDot() {
		return mdto;
	}
}
