/*
 * Builds a six-digit code, sends it through an SMS request on a new background thread, and returns
 * it at once, before the send finishes; the outcome only shows as a toast on the UI thread.
 */
package com.velnezo.redhatlaw.utils;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.velnezo.redhatlaw.Interface.CallBack;

import java.security.SecureRandom;

public class SendIdentifyingCode {
	//随机生成验证码(6位）
	public static String senIdentifyingCode(final Activity activity,String phone_number){
		String code = "";
		for(int i = 0 ; i < 6 ;i++){
            // randomInt(0, 10) yields 0 to 9, and adding '0' turns 7 into the character '7'.
            char c = (char) (randomInt(0, 10) + '0');
            code = code + String.valueOf(c);
		}
		
		//发送短信请求
		String content = "您的动态验证码是"+ code + "。工作人员不会向您索要，请勿向任何人泄露。";
		// Phone number and message go into the query string, and the whole URL is passed to
		// CharTools.URLEncode.
		final String url = CharTools.URLEncode(BaseUrl.SendMailUrl + "webservice/sms.php?method=Submit&account=YOUR_ACCOUNT&password=YOUR_PASSWORD&mobile="+phone_number+"&content="+content);
		new Thread() {
			public void run() {
				UserConnection.sendIdentifyingCode(url, new CallBack<String>() {

					public void onProgress(int current, String message) {

					}

					public void onError(int error, final String result) {
						activity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(activity, "发送失败", Toast.LENGTH_SHORT).show();
								Log.i("result", result);
							}
						});
						
					}

					public void onSuccess(String data) {						
						System.out.println(data);
						activity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(activity, "发送成功", Toast.LENGTH_SHORT).show();
							}
						});
										
					}

				});
			};
		}.start();
		
		return code;
	}
	
	private static int randomInt(int from, int to) {
        SecureRandom r = new SecureRandom();
        // nextInt(to - from) gives 0 to to-from-1, then shifted by from; a new SecureRandom is
        // made on every call.
        return r.nextInt(to - from) + from;
    }

}
