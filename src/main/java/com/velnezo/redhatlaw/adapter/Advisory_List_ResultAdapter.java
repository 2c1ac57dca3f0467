/*
 * Shows a list of advisory questions in a RecyclerView, with one row for each entry in the DTO's
 * data list. The holder looks up the row's five text views once per inflated row. onBindViewHolder
 * fills them from the entry at the bound position: it adds a category label and an answer-count
 * label, and it converts the creation date through BaseToll. GetCurDot gives callers the held DTO
 * so they can reach the rows' data.
 */
package com.velnezo.redhatlaw.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.dto.Advisory_List_Dto;
import com.velnezo.redhatlaw.utils.BaseToll;

import io.simi.widget.RecyclerView;

public class Advisory_List_ResultAdapter  extends RecyclerView.Adapter<Advisory_List_ResultAdapter.StroreViw>{
	Advisory_List_Dto mdto;
	Activity mactivity;
	int mnum;
	int mheight;

	public Advisory_List_ResultAdapter(int height,Advisory_List_Dto dto,Activity activity ,int num){
		this.mdto=dto;
		this.mnum=num;
		this.mactivity=activity;
		this.mheight=height;
	}

	@Override
    public StroreViw onCreateViewHolder(ViewGroup viewGroup) {
    	    View view = View.inflate(viewGroup.getContext(), R.layout.item_advisory_item, null);

            StroreViw holder= new StroreViw(view);
            
            return holder;
        }

    @Override
    public int getItemCount() {
    	// The row count comes straight from the DTO's list, so changes to that list only show
    	// after the adapter is notified.
    	return mdto.getData().size();
    }

    @Override
    public void onBindViewHolder(StroreViw viewHolder, final int i) {
    	
    	
   	    viewHolder. text_title.setText(mdto.getData().get(i).getTitle());

        viewHolder.  text_content.setText(mdto.getData().get(i).getContent());

    
   	    viewHolder.  text_type.setText("分类: "+mdto.getData().get(i).getLawType());

     	

			// The empty-string prefix turns whatever strToDate returns into text for setText.
			viewHolder. text_time.setText(""+BaseToll.strToDate(mdto.getData().get(i).getCreateDate()));

     	    viewHolder. text_number.setText("回答: "+mdto.getData().get(i).getAnswerTimes());
    
     	
    }
    
    public class StroreViw extends RecyclerView.ViewHolder {
    
    	 private  TextView text_title;
   	     private  TextView  text_type;
      	 private  TextView  text_content;
      	 private  TextView  text_time;
    	 private  TextView text_number;
   	    public StroreViw(View itemView) {
    		 super(itemView);
    		 
     	    // These lookups run once per inflated row, and binding reuses the stored references
     	    // instead of searching the view tree again.
     	    text_title=(TextView) itemView.findViewById(R.id.text_title);
     	    text_type=(TextView) itemView.findViewById(R.id.text_type);
     	    text_content=(TextView) itemView.findViewById(R.id.text_content);
     	    text_time=(TextView) itemView.findViewById(R.id.text_time);
     	    text_number=(TextView) itemView.findViewById(R.id.text_number);

    	}

    }
    /**
     * Returns the held DTO itself, so edits made through it change what this adapter shows.
     */
    public Advisory_List_Dto GetCurDot(){
    	return mdto;
    }
    
}
