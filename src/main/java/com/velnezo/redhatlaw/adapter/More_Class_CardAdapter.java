package com.velnezo.redhatlaw.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.dto.Main_Card_item_dto;
import com.velnezo.redhatlaw.dto.Main_Card_item_list;
import com.velnezo.redhatlaw.utils.BaseToll;

import io.simi.widget.RecyclerView;

/**
 * Same card layout and sizing as the main card adapter, half the height less 5 pixels.
 */
public class More_Class_CardAdapter extends RecyclerView.Adapter<More_Class_CardAdapter.StroreViw> {
	int mheight;
	Main_Card_item_list mdto;
	Activity mactivity;

	public More_Class_CardAdapter(int height, Main_Card_item_list mdto,
			Activity activity) {
		super();
		this.mdto = mdto;
		this.mactivity = activity;
		this.mheight = height;
	}

	@Override
	public StroreViw onCreateViewHolder(ViewGroup viewGroup) {
		View view = View.inflate(viewGroup.getContext(),
				R.layout.item_main_card, null);

		StroreViw stroreViw = new StroreViw(view);
		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout);
		BaseToll.SetList_itemHeight_int(mheight / 2-5, layout, mactivity);
		return stroreViw;
	}

	@Override
	public int getItemCount() {
		return mdto.getList().size();
	}

	@Override
	public void onBindViewHolder(StroreViw viewHolder, final int i) {
		viewHolder.getAdapterPosition();
		viewHolder.item_text_card.setVisibility(View.GONE);
    	// i is always below size, so the name text is always visible.
    	if(i != mdto.getList().size()){	
    		viewHolder.item_text_card.setVisibility(View.VISIBLE);
    		viewHolder.item_text_card.setText(mdto.getList().get(i).getName());
    	}
		// The card image is read from the item's image id on every bind.
		Bitmap bt = BaseToll.readBitMap(mactivity, mdto.getList().get(i).getImage_id());
		viewHolder.item_image_card.setImageBitmap(bt);
	}

	public class StroreViw extends RecyclerView.ViewHolder {
		private TextView item_text_card;
		private ImageView item_image_card;

		public StroreViw(View itemView) {
			super(itemView);
			item_text_card 		= (TextView) itemView.findViewById(R.id.item_text_card);
			item_image_card 	= (ImageView) itemView.findViewById(R.id.item_image_card);
		}
	}
}
