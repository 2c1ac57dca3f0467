/*
 * Shows the follow-up thread under one consultation entry and lets the asker send a further
 * question from it. Each row shows an entry's content with a label chosen by account type, plus a
 * reply bar and a write area that appear according to the entry's is_show_top and is_show_bottom
 * flags. QuesToLawer posts the question. On success, GetItem_List reloads the thread, stores it in
 * the entry at cur_position of Consul_DetailActivity's static DTO and asks that activity's adapter
 * to redraw the entry. The current user comes from Public.dto_person.
 */
package com.velnezo.redhatlaw.adapter;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.activity.Consul_DetailActivity;
import com.velnezo.redhatlaw.dto.Base_Request_result_Header;
import com.velnezo.redhatlaw.dto.Consul_item_list_Dto;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.belvovel.redhatlaw.weight.LoadDialog;

import io.simi.widget.RecyclerView;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Consul_Item_list_Adapter extends RecyclerView.Adapter<Consul_Item_list_Adapter.StroreViw>{
	Consul_item_list_Dto mdto;
	Consul_DetailActivity mactivity;
	View view;
	int mheight;
	int mnum;
	/**
	 * Set in onCreateViewHolder, so it is already set by the time any row is bound and its click
	 * listeners can ask for a re-bind.
	 */
	Consul_Item_list_Adapter adapter;
	/**
	 * Index of this thread's entry in Consul_DetailActivity's DTO. Both network calls use it to
	 * find the lawyer and the question ids, and to know where to store results.
	 */
	int cur_position;
	RelativeLayout mlayout_btn;
	int view_height;
	
	public Consul_Item_list_Adapter(int position,Consul_item_list_Dto dto,Consul_DetailActivity activity ,RelativeLayout layout_btn){
		this.mdto=dto;
		this.cur_position=position;
		this.mactivity=activity;
		this.mlayout_btn=layout_btn;
	}

	@Override
    public StroreViw onCreateViewHolder(ViewGroup viewGroup) {
    	    view = View.inflate(viewGroup.getContext(), R.layout.item_consul_item_item, null);
    	    // On each draw of the most recently created row, this listener stores its measured
    	    // height. getItemHeight reads that value, which stays 0 until the first draw.
    	    view.getViewTreeObserver().addOnPreDrawListener(
					new ViewTreeObserver.OnPreDrawListener() {
						@Override
						public boolean onPreDraw() {
							view_height = view.getMeasuredHeight();
							return true;
						}
					});
    	    
            StroreViw holder= new StroreViw(view);
            adapter=this;
            
            return holder;
        }

    @Override
    public int getItemCount() {
        return mdto.getData().size();
    }
 
    @Override
    public void onBindViewHolder(final StroreViw viewHolder, final int i) {
        // Holders are reused, so the text field and reply bar are reset here before the flags
        // below decide what to show.
        viewHolder.   edit_write_item.setText("");
       
        viewHolder.layout_back.setVisibility(View.GONE);

        
    	viewHolder.send_btn_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SuppressLint("NewApi")
			public void onClick(View arg0) {
				// only the asker of the question may send a follow-up
				if(Public.dto_person.getData().getId().equals(Consul_DetailActivity.GetAdapter_advisory().getUserId())){
					if(viewHolder.edit_write_item.getText().toString().trim().isEmpty()){
						mactivity.ShowToast("至少输入一个字符");
					}else{
						QuesToLawer(viewHolder.edit_write_item.getText()+"");
					}
				}
				
			}
		});
    	viewHolder.show_write_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Opening the write area also hides this row's reply bar. notifyItemChanged
				// re-binds position i so the visibility checks below apply the new flags.
				mdto.getData().get(i).setIs_show_bottom(true);
				mdto.getData().get(i).setIs_show_top(false);
				adapter.notifyItemChanged(i);
			}
		});

      	if(mdto.getData().get(i).getIs_show_bottom()){
      		viewHolder.write_message_item.setVisibility(View.VISIBLE);
    	}else{
    		viewHolder.write_message_item.setVisibility(View.GONE);
    	}
    	
    	if(mdto.getData().get(i).getIs_show_top()){
    		// The reply bar shows only when three things hold: the row's is_show_top flag is set,
    		// a user is signed in, and that user owns the question. Every other case hides it.
    		if(Public.dto_person.getData().getIsLogin()){
    			if(Consul_DetailActivity.GetAdapter_advisory().getUserId().equals(Public.dto_person.getData().getId())){
	    			viewHolder.layout_back.setVisibility(View.VISIBLE);
	    		}else{
	    			viewHolder.layout_back.setVisibility(View.GONE);
	    		}
    		}else{
    			viewHolder.layout_back.setVisibility(View.GONE);
    		}
    	}else{
    		viewHolder.layout_back.setVisibility(View.GONE);
    	}
    	
    	// Entries whose account type is "user" get the follow-up label in the main red colour.
    	// Every other account type gets the answer label in the line colour.
    	if(mdto.getData().get(i).getAccountType().equals("user")){
    		viewHolder. type.setText("追问");
    		viewHolder. type.setTextColor(BaseToll.GetColor(R.color.Red_Main_Title, mactivity));
    	}else{
    		viewHolder. type.setText("回答");
    		viewHolder. type.setTextColor(BaseToll.GetColor(R.color.Line_color, mactivity));
    	}

      	    
     	    viewHolder. content.setText(mdto.getData().get(i).getContent());

      	    
    }
    
    public class StroreViw extends RecyclerView.ViewHolder {
    
    	 private   TextView type;
    	 private   TextView  content;
    	 RelativeLayout layout_back;
    	 RelativeLayout write_message_item;
    	 TextView send_btn_item;
    	 TextView show_write_btn;
    	 EditText edit_write_item;
    	 
   	    public StroreViw(View itemView) {
    		 super(itemView);
    		 
     	    type=(TextView) itemView.findViewById(R.id.type);
     	    content=(TextView) itemView.findViewById(R.id.content);
    	    layout_back=(RelativeLayout) itemView.findViewById(R.id.layout_back);
    	    write_message_item=(RelativeLayout) itemView.findViewById(R.id.write_message_item);
    	    show_write_btn=(TextView) itemView.findViewById(R.id.show_write_btn);
    	    edit_write_item=(EditText) itemView.findViewById(R.id.edit_write_item);
    	    send_btn_item=(TextView) itemView.findViewById(R.id.send_btn_item);

    	}

    }
    public Consul_item_list_Dto GetCurDot(){
    	return mdto;
    }
    public View GetView(){
		return view;
	}
    
	public int getItemHeight(){
		return view_height;
	}
	
	/**
	 * Builds four form fields: the question id, the current user id, the typed text, and the
	 * thread entry's account id sent as the lawyer id.
	 */
	private void QuesToLawer(String content){

		ArrayList<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
    	BasicNameValuePair item = new BasicNameValuePair(
				"questionId", Consul_DetailActivity.GetAdapter_advisory().getId());
    	data.add(item);
    	
    	item=new BasicNameValuePair("userId", Public.dto_person.getData().getId());
    	data.add(item);
    	
    	item=new BasicNameValuePair("content", content);
    	data.add(item);
    	
    	item=new BasicNameValuePair("lawyerId", Consul_DetailActivity.GetDto().getData().get(cur_position).getAccountId());
    	data.add(item);
    	
	  	final LoadDialog dialog = new LoadDialog(mactivity,true,"user/addAnswer.json");
	  	dialog.execute(new LoadDialog.CallBack() {

				@Override
				public void getResult(String result) {



					// A null result skips parsing and falls through to the generic failure toast,
					// and so does any exception while parsing. A non-success code shows the
					// server's message and returns before that toast.
					if (result != null)
						try {
							
							JSONObject json = new JSONObject(result);

							Log.i("=============", "" + result);
							
							Gson gson = Consul_DetailActivity.GetGson();
					        Base_Request_result_Header dto_result = gson.fromJson(json.toString(),Base_Request_result_Header.class);
					        if(BaseToll.CheckJson(dto_result.getCode())){
					        	// On success the entry is marked answered with its list and write
					        	// layout shown. The thread is then fetched again so the new
					        	// follow-up appears.
					        	Consul_DetailActivity.GetDto().getData().get(cur_position).setHaveAnswer(true);
					        	Consul_DetailActivity.GetDto().getData().get(cur_position).setIs_show_list(true);
					        	Consul_DetailActivity.GetDto().getData().get(cur_position).setIs_show_write_layout(true);
					        	GetItem_List(cur_position);
					        	return;
					        }else{
					        	mactivity.ShowToast(dto_result.getMsg());
					        	return;
					        }
								
						} catch (Exception e) {
							e.printStackTrace();
						}
					mactivity.ShowToast("操作失败");

				}
			}, data, null, null);
		}
	
	
	/**
	 * Requests the answer group for the entry at num, identified by its question id, main id and
	 * account id, with the account type fixed to user.
	 */
	private void GetItem_List(final int num){
		
		ArrayList<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
    	BasicNameValuePair item = new BasicNameValuePair(
				"questionId", Consul_DetailActivity.GetDto().getData().get(num).getQuestionId());
    	data.add(item);
    	
    	item = new BasicNameValuePair(
 				"mainId", Consul_DetailActivity.GetDto().getData().get(num).getMainId());
    	data.add(item);
    	
    	item = new BasicNameValuePair(
 				"accountType", "user");
    	data.add(item);
    	
    	item = new BasicNameValuePair(
 				"accountId", Consul_DetailActivity.GetDto().getData().get(num).getAccountId());
    	data.add(item);


		final LoadDialog dialog = new LoadDialog(mactivity,false,"user/answerGroupDetail.json");
		dialog.execute(new LoadDialog.CallBack() {

						@Override
						public void getResult(String result) {

							try {
								if (result != null) {
									JSONObject json = new JSONObject(result);
									Log.i("=============","当前获取回答列表有结果了");
									Gson gson = Consul_DetailActivity.GetGson();
									Consul_item_list_Dto dto_result = gson.fromJson(json.toString(), Consul_item_list_Dto.class);
									if (BaseToll.CheckJson(dto_result.getCode())) {
										
										// Every entry's flags are cleared first so that only the
										// last entry gets the reply bar. An empty data list makes
										// the last index -1, which throws into the catch and
										// leaves the stored thread unchanged.
										for(int z=0;z<dto_result.getData().size();z++){
											dto_result.getData().get(z).setIs_show_bottom(false);
											dto_result.getData().get(z).setIs_show_top(false);
										}
										
										// the reply option is only offered on the last entry
										dto_result.getData().get(dto_result.getData().size()-1).setIs_show_top(true);
										
										// The fresh DTO replaces the entry's thread, and the
										// parent adapter then re-binds that entry to display it. A
										// failed parse or a non-success code leaves both
										// untouched.
										Consul_DetailActivity.GetDto().getData().get(num).setDto(dto_result);
										
										Consul_DetailActivity.GetDto().getData().get(num).setIs_show_list(true);

										Consul_DetailActivity.GetAdapter().notifyItemChanged(num);
									}
								}
							} catch (Exception e) {
								e.printStackTrace();

							}
						}
					}, data, null, null);
	   }
}
