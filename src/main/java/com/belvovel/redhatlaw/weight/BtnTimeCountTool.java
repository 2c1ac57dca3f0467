/*
 * Runs a countdown on a button. Each tick grays the button, makes it unclickable and shows the
 * seconds left, and finishing restores the normal background, clickability and label. is_Use gates
 * SetNormal and SetFalse, so they act only while it is true; onFinish calls SetNormal before
 * clearing it.
 */
package com.belvovel.redhatlaw.weight;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

import com.velnezo.redhatlaw.R;

public class BtnTimeCountTool extends CountDownTimer{

	 private Button btn;
	 //设置全局的上下文对象  
	 private Activity context;  
	 /**
	  * Starts true so the first tick can gray the button.
	  */
	 Boolean is_Use=true;  
	 /** 
	  * 
	  * @param millisInFuture  表示以毫秒为单位 倒计时的总数 
	  * 
	  *      例如 millisInFuture=1000 表示1秒 
	  * 
	  * @param countDownInterval 表示 间隔 毫秒 
	  * 
	  *      例如: countDownInterval=1000; 表示每次减去1秒 
	  */  
	 public BtnTimeCountTool(long millisInFuture, long countDownInterval,Button bt,Activity context)
	 {  
     super(millisInFuture, countDownInterval);  
     is_Use=true;
     btn=bt;
     this.context=context;
	 }  
	
	 @Override  
	 public void onFinish() {  
	 //当计时器停止计时是要做的工作 
	 btn.setText("发送验证码");  
	 SetNormal();
	 is_Use=false;
	 }  
	
	 @Override  
	 public void onTick(long millisUntilFinished)
	 {  
	//设置按钮不可点击  
		SetFalse();
	 // Integer division floors the seconds, so 59,999 ms left shows 59.
	 btn.setText(millisUntilFinished / 1000+"秒后获取");  
	 is_Use=true;

	 }  
	
	 /** 
	  * 设置按钮为正常状态 
	  */  
	 public void SetNormal()
	 {  
	if(is_Use) 
	{
		btn.setBackgroundResource(R.drawable.cor_main_btn);
		btn.setClickable(true);
	}
	 }  
	
	 /** 
	  * 设置按钮为无效状态 
	  */  
	 public void SetFalse()
	 {  
	if (is_Use) 
	{
		btn.setBackgroundResource(R.drawable.cor_main_btn_gray);
		btn.setClickable(false);
	}
	 }  
}
