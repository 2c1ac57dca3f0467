/*
 * Dialog offering two services, where every choice, including the close icon, dismisses it first.
 * The phone item opens the phone consultation activity with the bundle given to SetBundler. The
 * other item may finish the host activity and closes the main slide menu. It then opens login when
 * the shared person record says the user is not logged in, and otherwise switches the main
 * screen's fragment. SetBundler must be called before a phone tap, or the bundle passed on is
 * null.
 */
package com.belvovel.redhatlaw.weight;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.activity.LoginActivity;
import com.velnezo.redhatlaw.activity.MainActivity;
import com.velnezo.redhatlaw.activity.Phone_consul_NormalActivity;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.utils.BaseToll;

public class Chose_Service_Dialog extends Dialog implements View.OnClickListener{
     LinearLayout layout_back;
     RelativeLayout layout_phone;
     RelativeLayout layout_squre;
     ImageView imageView_close;
     Activity mcontext;
     Bundle bundle;
     /**
      * Unboxed in onClick when the second item is tapped, so the constructor must not receive
      * null.
      */
     Boolean mNeedclose;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_chose_service);
		init();
	}
	public  Chose_Service_Dialog(Activity context,Boolean Needclose){
		super(context,R.style.Theme_Transparent);
		mNeedclose=Needclose;
		mcontext=context;
	}
	public void SetBundler(Bundle bun)
	{
		bundle=bun;
	}
	@Override
	public void onClick(View v) {
		if(v==imageView_close)
		{
			dismiss();
		}
		if(v==layout_phone)
		{
			dismiss();
	 	BaseToll.GetIntent(mcontext, Phone_consul_NormalActivity.class,bundle,false);
		}
		if(v==layout_squre)
		{
			dismiss();
			// When true, the host activity is finished before the fragment change runs.
			if(mNeedclose)
			{
				mcontext.finish();
			}
			ChangeFragment();
		}
	}
	
private void ChangeFragment()
{
	  MainActivity.Close_silde();
	  // Reads the shared person record, so Public.dto_person and its data must already be loaded.
	  if(!Public.dto_person.getData().getIsLogin())
	  { 
		  Bundle bundle=new Bundle(); 
		  bundle.putBoolean("bol", true);
		  BaseToll.GetIntent(mcontext, LoginActivity.class, null, false);
		  }
  else
  {
	  MainActivity.SetFragmentAdv();
  }
}
private void init()
{
	    layout_back= (LinearLayout) findViewById(R.id.layout_back);
	    layout_phone=(RelativeLayout) findViewById(R.id.layout_phone);
	    layout_squre=(RelativeLayout) findViewById(R.id.layout_squre);
	    imageView_close=(ImageView) findViewById(R.id.imageView_close);
	    BaseToll.SetList_itemHeight(2, layout_back, mcontext);
	    // Set here, after the views are bound, so only the close icon or a choice closes the
	    // dialog by touch.
	    setCanceledOnTouchOutside(false);
	    layout_phone.setOnClickListener(this);
	    layout_squre.setOnClickListener(this);
	    imageView_close.setOnClickListener(this);
}
}
