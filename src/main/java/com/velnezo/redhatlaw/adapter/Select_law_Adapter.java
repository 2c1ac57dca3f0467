/*
 * Binds lawyer entries from a ChoseLaw_List_Dto into RecyclerView rows sized from a height passed
 * in, and hands the chosen entry back to the owning Phone_consul_NormalActivity. Each new row
 * passes one fifth of that height to BaseToll.SetList_itemHeight_int, and each bind sizes the head
 * image to that fifth less 10. A row's button copies its entry into the activity's data_item,
 * moves the activity to step 2, writes the title and calls cancel on the fragment's static mc.
 */
package com.velnezo.redhatlaw.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.activity.Phone_consul_NormalActivity;
import com.velnezo.redhatlaw.dto.ChoseLaw_List_Dto;
import com.velnezo.redhatlaw.fragment.Phone_Consul_Chose_Lawer_Fragment;
import com.velnezo.redhatlaw.result_dto.ChoseLaw_List_Dto_item;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.belvovel.redhatlaw.weight.CircleImageView;

import io.simi.widget.RecyclerView;

public class Select_law_Adapter extends RecyclerView.Adapter<Select_law_Adapter.StroreViw> {

	ChoseLaw_List_Dto mdto;
	int mheight;
	Phone_consul_NormalActivity mactivity;

	public Select_law_Adapter(int height, ChoseLaw_List_Dto dto,
			Phone_consul_NormalActivity mac) {
		mdto = dto;
		mactivity = mac;
		mheight = height;
	}

	@Override
	public StroreViw onCreateViewHolder(ViewGroup viewGroup) {
		View view = View
				.inflate(viewGroup.getContext(), R.layout.item_select_law, null);
		StroreViw viewholer = new StroreViw(view);
		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout);
		// Integer division, so a height of 1000 passes 200; SetImageHeight derives the image size
		// from the same fifth.
		BaseToll.SetList_itemHeight_int(mheight / 5, layout, mactivity);
		return viewholer;
	}

	@Override
	public int getItemCount() {
		// The size comes from mdto's list on every call, so a null list throws here.
		return mdto.getData().size();
	}
 
	private void SetImageHeight(StroreViw viewHolder) {
		ViewGroup.LayoutParams linearParams = viewHolder.image_head.getLayoutParams();
		// With a height of 1000 this gives 190 by 190: square, and 10 less than the value passed
		// for the row.
		linearParams.width = mheight / 5 - 10;
		linearParams.height = mheight / 5 - 10;
		viewHolder.image_head.setLayoutParams(linearParams);
	}

	public class StroreViw extends RecyclerView.ViewHolder {
		CircleImageView image_head;
		TextView text_name;
		TextView text_good;
		Button btn_select;

		public StroreViw(View view) {
			super(view);
			image_head = (CircleImageView) view.findViewById(R.id.image_head);
			text_name = (TextView) view.findViewById(R.id.text_name);
			text_good = (TextView) view.findViewById(R.id.text_good);
			btn_select = (Button) view.findViewById(R.id.btn_select);
		}

	}

	@Override
	public void onBindViewHolder(StroreViw viewHolder, final int i) {
		viewHolder.getAdapterPosition();
		SetImageHeight(viewHolder);
		BaseToll.SetXutilBitmap(mactivity).display(viewHolder.image_head,
				mdto.getData().get(i).getLawyerHead());
		viewHolder.text_name
				.setText(mdto.getData().get(i).getFirstName() + "律师");
		viewHolder.text_good.setText(mdto.getData().get(i).getGoodAt());

		viewHolder.btn_select.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The click reads index i, fixed when the row was bound, from mdto at click time.
				mactivity.data_item=mdto.getData().get(i);
				// data_item now refers to the list entry itself, so this flag also changes the
				// entry inside mdto.
				mactivity.data_item.setIs_redhat(false);
				mactivity.SetProgress(2);
				Phone_consul_NormalActivity.WriteTitle("等待呼入");
				Phone_Consul_Chose_Lawer_Fragment.mc.cancel();
			}
		});
	}

	public ChoseLaw_List_Dto GetCurDot() {
		return mdto;
	}

	
}
