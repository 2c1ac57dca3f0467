/*
 * Shows an image in a full-width dialog that touches outside it cannot cancel. Tapping the image
 * closes the dialog and opens a web page activity with the DTO's click URL, while the close button
 * only dismisses it. The constructor stores the activity, the DTO and a size factor. onCreate then
 * sizes the window, binds the views through init and loads the image through ShowImage, in that
 * order, because ShowImage needs the image view that init finds.
 */
package com.belvovel.redhatlaw.weight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.activity.WebShow_Activity;
import com.velnezo.redhatlaw.dto.ADPage_Dto;
import com.velnezo.redhatlaw.utils.BaseToll;

import io.simi.utils.Unit;

@SuppressLint({ "NewApi", "ValidFragment" })
public class ADPageDialog extends Dialog implements View.OnClickListener{

	private Activity mContext;
	
	private String PageUrl;
	
	// Holds Unit.dp2px(context, 1) and scales every size here; it is set in the constructor,
	// before onCreate reads it.
	private int DP;
	
	ImageView imageView_show;
	
	private ADPage_Dto mdto;
	
	ImageButton imagebtn;
	
	private DialogInterface.OnClickListener ClickListener;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCanceledOnTouchOutside(false);
		setContentView(R.layout.dialog_adpage);
		 Window win = getWindow();
		 // Pads the window 20 units top and bottom; if DP is 3, the padding is 60 px each side.
		 win.getDecorView().setPadding(0, DP*20, 0, DP*20);
	        WindowManager.LayoutParams lp = win.getAttributes();  
	        lp.width=WindowManager.LayoutParams.MATCH_PARENT;  
	        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;  
	        // The changed attributes take effect only once they are written back with
	        // setAttributes.
	        win.setAttributes(lp);  
	        win.setWindowAnimations(R.style.myAdPagestyle);
	      init();
	      ShowImage();
	}
	public  ADPageDialog(Activity context,String UrlImage,DialogInterface.OnClickListener ClickListene,ADPage_Dto dto){
		super(context,R.style.Theme_Transparent);
		this.PageUrl=UrlImage;
		this.ClickListener=ClickListene;
		this.mContext=context;
		DP=Unit.dp2px(mContext, 1);
		mdto=dto;
	}
	private void init()
	{
		imagebtn=(ImageButton) findViewById(R.id.imagebuttom_close);
		imageView_show=(ImageView) findViewById(R.id.imageView_show);
		imagebtn.setOnClickListener(this);
		imageView_show.setOnClickListener(this);
	}
	private void ShowImage()
	{
		try {
				// The image address is the service path followed directly by the item's image
				// path, with no separator. Any exception, such as a null DTO or data, is caught
				// here, so the dialog still shows without an image.
				BaseToll.SetXutilBitmap(mContext).display(imageView_show,mdto.getServicePath()+mdto.getData().getImgUrl());
		} catch (Exception e) {
		}

	}
	@SuppressLint("ResourceAsColor")
	private View CreateView()
	{
		LinearLayout mRootView=new LinearLayout(mContext);
		mRootView.setMinimumWidth(DP*300);
		mRootView.setOrientation(LinearLayout.VERTICAL);
		mRootView.setBackgroundColor(R.color.transparent_background);
		mRootView.setAlpha(10);
		mRootView.setPadding(0, DP*20, 0, DP*20);
		 //关闭图标
		ImageView image_close=new ImageView(mContext);
		image_close.setImageResource(R.drawable.icon_close_ad);
		mRootView.addView(image_close);
		return mRootView;
	}
	@Override
	public void onClick(View v) {
		 if(v==imagebtn)
		 {
			 dismiss();
		 }
		 // The image tap dismisses first, then passes the click URL under the key url to the web
		 // page activity.
		 if(v==imageView_show)
		 {
			 dismiss();
			 Bundle bundle=new Bundle();
			 bundle.putString("url", mdto.getData().getClickUrl());
			 BaseToll.GetIntent(mContext, WebShow_Activity.class, bundle, false);
		 }
	}
}
