/*
 * Lists law books in a RecyclerView, showing each row's name, issuing department, implementation
 * date and a validity label. Each inflated row's container is sized to one seventh of the height
 * passed to the constructor, so about seven rows fill that height. Binding then fills the text
 * views from the entry at the bound position.
 */
package com.velnezo.redhatlaw.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.dto.LawBook_list_Dto;
import com.velnezo.redhatlaw.utils.BaseToll;

import io.simi.widget.RecyclerView;

public class Law_Book_List_ResultAdapter  extends RecyclerView.Adapter<Law_Book_List_ResultAdapter.StroreViw>{
	LawBook_list_Dto mdto;
	Activity mactivity;
	int mheight;

	public Law_Book_List_ResultAdapter(int height,LawBook_list_Dto dto,Activity activity ){
		this.mdto=dto;
		this.mactivity=activity;
		this.mheight=height;
	}

	@Override
    public StroreViw onCreateViewHolder(ViewGroup viewGroup) {
    	    View view = View.inflate(viewGroup.getContext(), R.layout.item_law_book_list, null);

            StroreViw holder= new StroreViw(view);
        	RelativeLayout layout=(RelativeLayout) view.findViewById(R.id.layout);
        	// With a height of 1400, each row is set to 200. Integer division drops any remainder,
        	// so a height of 1000 gives 142.
        	BaseToll.SetList_itemHeight_int(mheight/7, layout, mactivity);
            
            return holder;
        }

    @Override
    public int getItemCount() {
        return mdto.getData().size();
    }

    @Override
    public void onBindViewHolder(StroreViw viewHolder, final int i) {
    	viewHolder. text_name.setText(mdto.getData().get(i).getName()+"");
    	viewHolder. text_from.setText("发布部门:"+mdto.getData().get(i).getDept());
   	    viewHolder. text_data.setText("实施日期:"+mdto.getData().get(i).getImplDate());

    
 		// Only the exact string "1" counts as in force. Any other value, including an empty one,
 		// shows the invalid label.
 		if(mdto.getData().get(i).getEffective().equals("1")){
 			 viewHolder. text_isactive.setText("有效");
 		}else{
 			 viewHolder. text_isactive.setText("无效");
 		}



    }
    
    public class StroreViw extends RecyclerView.ViewHolder {
    
    	 private  TextView text_name;
   	    private  TextView  text_from;
      	private  TextView  text_data;
    	private  TextView text_isactive;

   	    public StroreViw(View itemView) {
    		 super(itemView);
    		 
     	    text_name=(TextView) itemView.findViewById(R.id.text_name);
     	    text_from=(TextView) itemView.findViewById(R.id.text_from);
     	    text_data=(TextView) itemView.findViewById(R.id.text_data);
     		text_isactive=(TextView) itemView.findViewById(R.id.text_isactive);
   	}

    }
    /**
     * Returns the held DTO itself, so changes made through it show here once the adapter is
     * notified.
     */
    public LawBook_list_Dto GetCurDot(){
    	return mdto;
    }
    
}
