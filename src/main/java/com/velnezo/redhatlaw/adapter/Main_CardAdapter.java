/*
 * Binds a Main_Card_item_list to cards, each showing the entry's name and a bitmap that
 * BaseToll.readBitMap returns for the entry's image id. Every card is sized to half the
 * constructor height minus 5.
 */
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

public class Main_CardAdapter extends RecyclerView.Adapter<Main_CardAdapter.StroreViw> {
	/**
	 * Refers only to the layout of the most recently created card; each onCreateViewHolder
	 * overwrites it.
	 */
	RelativeLayout layout;
	int mheight;
	Main_Card_item_list mdto;
	Activity mactivity;

	public Main_CardAdapter(int height, Main_Card_item_list mdto,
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
		layout = (RelativeLayout) view.findViewById(R.id.layout);
		// By precedence this is (mheight / 2) - 5, so a height of 1000 gives 495.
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
    	// The label is hidden first and shown again here. For every position below getItemCount
    	// this test holds, so each bound card ends up showing its entry's name.
    	if(i != mdto.getList().size()){	
    		viewHolder.item_text_card.setVisibility(View.VISIBLE);
    		viewHolder.item_text_card.setText(mdto.getList().get(i).getName());
    	}
		// Reads the bitmap again on each bind, for the entry at the bound position.
		Bitmap bt = BaseToll.readBitMap(mactivity, mdto.getList().get(i).getImage_id());
		viewHolder.item_image_card.setImageBitmap(bt);

	}

	public class StroreViw extends RecyclerView.ViewHolder {
		private ImageView item_image_card;
		private TextView item_text_card;

		public StroreViw(View itemView) {
			super(itemView);
			item_text_card 		= (TextView) itemView.findViewById(R.id.item_text_card);
			item_image_card 	= (ImageView) itemView.findViewById(R.id.item_image_card);
		}
	}
}
