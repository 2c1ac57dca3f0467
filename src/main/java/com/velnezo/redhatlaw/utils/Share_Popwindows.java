/*
 * Inflates a full-screen share popup once in the constructor and shows it from the bottom of the
 * given layout. Each of the three items posts a share to one platform through the Umeng social
 * service, and the background area dismisses the popup. When a share completes, a toast reports
 * success for code 200 and failure otherwise, then the popup is dismissed. The class's own onClick
 * does nothing, so taps are handled by the anonymous listeners set in initpop.
 */
package com.velnezo.redhatlaw.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velnezo.redhatlaw.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class Share_Popwindows implements OnClickListener
{
	RelativeLayout layout_dis;
	RelativeLayout share_sina,share_weixin,share_qq_zone;
	PopupWindow popupWindow;
	View vPopWindow;
	Activity mactivity;
	RelativeLayout mlayout;
	/**
	 * One service per popup, obtained with a fixed descriptor; performShare posts through it.
	 */
	private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	public Share_Popwindows(Activity activity,RelativeLayout layout)
	{
		mactivity=activity;
		mlayout=layout;
		initpop();
	}
	private void initpop() 
	{
		// 获取分享弹出框布局的视图  
		  LayoutInflater inflater = (LayoutInflater) mactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		  // Inflated without a root, so the PopupWindow's MATCH_PARENT size governs the view.
		  vPopWindow = inflater.inflate(R.layout.item_popwindow_share, null, false);  
        // 创建全屏的PopupWindow实例  
		  popupWindow = new PopupWindow(vPopWindow, LayoutParams.MATCH_PARENT,  
		    LayoutParams.MATCH_PARENT, true);  
		  popupWindow.setFocusable(true);  
		  // 设置允许在外点击消失  
		  popupWindow.setBackgroundDrawable(new BitmapDrawable());// 这个是为了点击“返回Back”也能使其消失  
		  popupWindow.setTouchable(true);  
		  popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);  
		  share_sina=(RelativeLayout) vPopWindow.findViewById(R.id.share_sina);
		  share_weixin=(RelativeLayout) vPopWindow.findViewById(R.id.share_weixin);
		  share_qq_zone=(RelativeLayout) vPopWindow.findViewById(R.id.share_qq_zone);
		  layout_dis=(RelativeLayout) vPopWindow.findViewById(R.id.layout_dis);
		  share_sina.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View arg0) {
				performShare(SHARE_MEDIA.SINA);
			}
		});
		  share_weixin.setOnClickListener(new OnClickListener()
			{
				
				@Override
				public void onClick(View arg0) {
					// This item shares to WEIXIN_CIRCLE, not to a single WeChat chat.
					performShare(SHARE_MEDIA.WEIXIN_CIRCLE);
				}
			});
		  share_qq_zone.setOnClickListener(new OnClickListener()
			{
				
				@Override
				public void onClick(View arg0) {
					performShare(SHARE_MEDIA.QZONE);
				}
			});
		  layout_dis.setOnClickListener(new OnClickListener() 
		  {
		  
		   @Override 
		   public void onClick(View v) 
		   {
			   // 销毁弹出框  
			     popupWindow.dismiss();
		   }
		  });
	
	}
	public void showPopWindow()
	{
		 // mlayout supplies the window token for showAtLocation, and the popup anchors to the
		 // bottom with no offset.
		 popupWindow.showAtLocation(mlayout, Gravity.BOTTOM, 0, 0);  
	}
	@Override
	public void onClick(View arg0) {
		
	}
	private void performShare(SHARE_MEDIA platform) {
		// The result arrives in onComplete, which shows the toast and closes the popup, so the
		// popup stays open while a share is pending.
		mController.postShare(mactivity, platform, new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {
				
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode,
					SocializeEntity entity) {
				String showText = platform.toString();
				// Any code other than 200 is reported as a failure, with the platform's text
				// first.
				if (eCode == 200) {
					showText += "平台分享成功";
				} else {
					showText += "平台分享失败";
				}
				Toast.makeText(mactivity, showText, Toast.LENGTH_SHORT).show();
				// 销毁弹出框  
			     popupWindow.dismiss();
			}
		});
	}
}
