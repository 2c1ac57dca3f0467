/*
 * Runs the startup screen: it shows the splash layout, logs the screen size, calls MenuGone, and
 * starts a background thread that waits `time` milliseconds and then opens either MainActivity or
 * Guide_Activity. Meanwhile, on the main thread, it calls BaseToll.NewLogin and loads saved login
 * JSON into Public.dto_person. init must run first because the other steps read the `activity`
 * field it sets. A separate path uploads a crash log: GetCrash sets the file path, GetText reads
 * the file, and sendCrash posts its text.
 */
package com.velnezo.redhatlaw.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.dto.Login_Request_result_Dto;
import com.velnezo.redhatlaw.dto.PhoneScreen;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.utils.BaseActivity;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.belvovel.redhatlaw.weight.LoadDialog;

import java.io.FileInputStream;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

public class Start_Activity extends BaseActivity {
	/**
	 * Set by init; GetPhone, GetMine and the navigation thread all read it.
	 */
	Activity activity;
	/**
	 * Stays empty until GetCrash runs while external storage is mounted; if the file cannot be
	 * opened, GetText returns an empty string.
	 */
	private static String localFileUrl = "";
	/**
	 * Splash delay in milliseconds; 2000 means the navigation thread sleeps two seconds.
	 */
	long time = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_star);
		init();
		GetPhone();
		MenuGone();

		// Returns at once; the screen change happens later on the worker thread, so GetMine and
		// insert run before it.
		GetIntent();

		GetMine(activity);
		BaseToll.insert(activity, "示例助手", "4000000000");
	}

	private void GetPhone() {
		PhoneScreen dto_phone = BaseToll.GetPhonePX(activity);
		Log.i("===分辨率===", "高" + dto_phone.getSc_width() + "宽"
				+ dto_phone.getSc_height());
	}

	private void init() {
		activity = this;

	}

	/**
	 * Builds the log path only when external storage is mounted; otherwise localFileUrl keeps its
	 * previous value.
	 */
	private void GetCrash() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			String sdcard_path = Environment.getExternalStorageDirectory()
					.getPath();
			localFileUrl = sdcard_path + "/cym" + "/crash" + "/crash" + ".log";
		}
	}

	/**
	 * Posts the crash log text as the "value" parameter; a null or non-JSON reply falls through to
	 * the network toast.
	 */
	public void sendCrash() {

		ArrayList<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();

		nameValuePairs
				.add(new BasicNameValuePair("value", GetText()));
		LoadDialog dialog = new LoadDialog(this, false,
				"user/recLog.json");
		dialog.execute(new LoadDialog.CallBack() {

			@Override
			public void getResult(String result) {

				if (result != null) {
					try {
						@SuppressWarnings("unused")
						JSONObject json = new JSONObject(result);
						Log.i("=============", "" + result);

						// Returning here skips the toast, which is reached only on a null or
						// unparsable reply.
						return;
					} catch (Exception e) {

						e.printStackTrace();
					}

				}
				ShowToast("请检查网络 ");
			}
		}, nameValuePairs, null, null);

	}

	/**
	 * The worker thread sleeps, then chooses MainActivity when GetUseNum is above zero and
	 * Guide_Activity otherwise; any exception, including an interrupted sleep, is swallowed and no
	 * screen opens.
	 */
	private void GetIntent() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(time);

					if (BaseToll.GetUseNum(activity) > 0) {
						ToIntent(MainActivity.class, null, true);
					} else {
						ToIntent(Guide_Activity.class, null, true);
					}
				} catch (Exception e) {
				}

			}
		}).start();

	}

	/**
	 * Sizes the buffer from available() and reads the whole file in one call, then decodes it as
	 * UTF-8; any failure yields "".
	 */
	private String GetText() {
		String res = "";
		try {
			FileInputStream fin = new FileInputStream(localFileUrl);
			int length = fin.available();

			byte[] buffer = new byte[length];
			fin.read(buffer);

			res = EncodingUtils.getString(buffer, "UTF-8");

			fin.close();
			System.out.println("res--->" + res);
		} catch (Exception e) {
			e.printStackTrace();
			res = "";
		}
		return res;
	}

	/**
	 * Gson returns null for a null stored string, so when no login is saved Public.dto_person is
	 * left unchanged; parse errors are only logged.
	 */
	private void GetMine(Activity activity) {

		BaseToll.NewLogin();
		try {
			Gson gson = new Gson();
			String result = BaseToll.GetShare(activity, "login_infomation");
			Login_Request_result_Dto login_Request_result_Dto = gson.fromJson(result,
					Login_Request_result_Dto.class);
			if (login_Request_result_Dto != null) {
				Public.dto_person = login_Request_result_Dto;

			}
		} catch (Exception e) {
			Log.i("", "" + e);
		}
	}

}
