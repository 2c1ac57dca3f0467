/*
 * Lists cities grouped by their pinyin letter and lets the user pick one. Binding shows the letter
 * header only on the first city of a group, which IsFirst decides by comparing neighbouring pins.
 * Clicking a city name refreshes the law list with that city, stores its name in MainActivity.City
 * and closes the activity. GetFirst and getPositionForSection each scan for the first entry whose
 * pin matches a letter, for jumping to a section.
 */
package com.velnezo.redhatlaw.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.activity.City_List_Activity;
import com.velnezo.redhatlaw.activity.MainActivity;
import com.velnezo.redhatlaw.dto.City_List_Dto;
import com.velnezo.redhatlaw.fragment.Law_List_Fragment;
import com.lidroid.xutils.ViewUtils;

import io.simi.widget.RecyclerView;

public class City_List_ResultAdapter extends RecyclerView.Adapter<City_List_ResultAdapter.StroreViw> implements SectionIndexer{
	City_List_Dto mdto;
	City_List_Activity mactivity;
	View view;
	int num_position;
	public City_List_ResultAdapter(City_List_Dto dto,City_List_Activity activity ){
		this.mdto=dto;
		this.mactivity=activity;
	}

	@Override
    public StroreViw onCreateViewHolder(ViewGroup viewGroup) {
                 // The holder's fields are resolved from this field when the holder is
                 // constructed, so it must be assigned before new StroreViw runs below.
                 view = View.inflate(viewGroup.getContext(), R.layout.layout_item_city_list, null);
            	ViewUtils.inject(this,view);


            	StroreViw holder= new StroreViw(view);
            return holder;
        }

    @Override
    public int getItemCount() {
        return mdto.getData().size();
    }

    @Override
    public void onBindViewHolder(StroreViw viewHolder, final int i) {
    	// Records the last position bound, which during scrolling is simply the row drawn most
    	// recently.
    	num_position=i;
    	viewHolder. text_city.setText(mdto.getData().get(i).getName());
    	viewHolder.text_chose.setText(mdto.getData().get(i).getPin());
    	// the letter header is only shown on the first city of each letter group
    	if(IsFirst(i)==-1){
    		viewHolder.text_chose.setVisibility(View.GONE);
    	}else{
    		viewHolder.text_chose.setVisibility(View.VISIBLE);
    	}
   	    
    	viewHolder. text_city.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Law_List_Fragment.FreshList(mdto.getData().get(i));
				MainActivity.City=mdto.getData().get(i).getName();
				mactivity.finish();
			}
		});
    }

	public class StroreViw extends RecyclerView.ViewHolder {
		// looked up on the most recently inflated item view
		TextView text_chose = (TextView) view.findViewById(R.id.text_chose);
		TextView text_city = (TextView) view.findViewById(R.id.text_city);

    	public StroreViw(View itemView) {
    		 super(itemView);

    		
    	}

    }
    public City_List_Dto GetCurDot(){
    	return mdto;
    }
    public int GetCurPosition(){
    	return num_position;
    }
    
    /**
     * Returns num when the entry starts a new pin group and -1 otherwise. With pins A, A, B,
     * positions 0 and 2 return themselves and position 1 returns -1. The comparison is exact, so a
     * change of letter case also counts as a new group.
     */
    public int IsFirst(int num){
    	if(num==0){
    		return num;
    	}else{
    		String firstCatalog =mdto.getData().get(num-1).getPin();
    		if(mdto.getData().get(num).getPin().equals(firstCatalog)){
    			return -1;
    		}else{
    			return num;
    		}
    		
    	}
    	
    }
    public int GetFirst(String str){
    	
    	// "A" maps straight to position 0 without scanning. Other letters return the first entry
    	// whose upper-cased pin equals str, or -1 if none does.
    	if(str.equals("A")){
    		return 0;
    	}else{
    		for(int i=0;i<mdto.getData().size();i++){
    			String sortStr = mdto.getData().get(i).getPin();
    			String pinyin_num=sortStr.toUpperCase();
    			if(str.equals(pinyin_num)){
    				return i;
    			}
    		}
        	return -1;
    	}
    	
    }

	@SuppressLint("DefaultLocale")
	@Override
	public int getPositionForSection(int section) {
		 for (int i = 0; i < mdto.getData().size(); i++) {
             
    	     String sortStr = mdto.getData().get(i).getPin();
		     // The char is widened to int for the comparison, so section is a character code:
		     // section 66 ('B') matches the first pin starting with b or B.
		     char firstChar = sortStr.toUpperCase().charAt(0);
		     
		     if (firstChar == section) {
		                return i;
		     }
	           
	     }
	        return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getSectionForPosition(int arg0) {
		return 0;
	}


}
