/*
 * Calls HttpConn.SMS with the URL and reports through the callback. It reports success only when
 * the reply contains the success marker text; otherwise, including on any exception, it reports an
 * error with code 0.
 */
package com.velnezo.redhatlaw.utils;

import android.util.Log;

import com.velnezo.redhatlaw.Interface.CallBack;

public class UserConnection {
	//通过服务器发送验证码
		public static void sendIdentifyingCode(String url,CallBack<String> mcall)
		{
			try
			{
			String message= HttpConn.SMS(url);
			Log.i("message", message);
			if(message.contains("提交成功"))
			{
				mcall.onSuccess("发送成功");
			}
			else
			{
				 mcall.onError(0, "响应无结果");
			}
			}
			catch (Exception e)
			{
			    e.printStackTrace();
			    mcall.onError(0, "出错了:"+e);
			}
		}
}
