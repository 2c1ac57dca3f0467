/*
 * Checks for a newer app version. initUtils stores the activity and the auto flag, then runs the
 * listener's check, which sends appType=2 and type=user to the version endpoint through
 * LoadDialog. A parsed reply whose code passes BaseToll.CheckJson goes to onFinishCheck. That
 * method compares the server's version with the installed one using IsNewer. When the server's is
 * newer it shows a dialog whose update button opens BaseUrl.ShareUrl; otherwise it shows a toast
 * only for a manual check.
 */
package com.velnezo.redhatlaw.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.belvovel.redhatlaw.weight.LoadDialog;
import com.velnezo.redhatlaw.Interface.OnUpdateListener;
import com.velnezo.redhatlaw.dto.Version_Dto;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;

/**
 * 检查更新：后台版本比当前版本新时提示用户
 */
public class UpdateUtils {

	private Activity activity;
	private boolean isAuto;

	/** isAuto：启动时自动检查，已是最新版本时不提示 */
	public void initUtils(Activity activity, boolean isAuto) {
		this.activity = activity;
		this.isAuto = isAuto;
		// Both fields must be set first, because every callback below reads them.
		listener.onStartCheck();
	}

	private final OnUpdateListener listener = new OnUpdateListener() {

		@Override
		public void onStartCheck() {
			ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("appType", "2"));
			params.add(new BasicNameValuePair("type", "user"));
			new LoadDialog(activity, false, "appversion/isVersionUpdate.json").execute(new LoadDialog.CallBack() {
				@Override
				public void getResult(String result) {
					// onFinishCheck runs inside this try, so a NumberFormatException from IsNewer
					// or a reply without data is also only printed, and no dialog appears.
					try {
						Version_Dto dto = BaseActivity.GetGson().fromJson(result, Version_Dto.class);
						if (dto != null && BaseToll.CheckJson(dto.getCode())) {
							onFinishCheck(dto);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, params, null, null);
		}

		@Override
		public void onFinishCheck(Version_Dto info) {
			String version = info.getData().getVersionNo();
			if (IsNewer(version, BaseToll.getOSVersionName(activity))) {
				new AlertDialog.Builder(activity).setTitle("发现新版本").setMessage("新版本 " + version + "，是否更新？")
						.setPositiveButton("更新", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								onStartDownload();
							}
						}).setNegativeButton("以后再说", null).show();
			} else if (!isAuto) {
				Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onStartDownload() {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BaseUrl.ShareUrl)));
		}

		// Download progress is unused: updating only opens a link.
		@Override
		public void onDownloading(int progress) {
		}

		@Override
		public void onFinshDownload() {
		}
	};

	/** 按点分的数字比较版本号 */
	static boolean IsNewer(String server, String local) {
		// Splits on a literal dot and treats a missing part as 0. For example, "1.2.1" against
		// "1.2" reaches 1 > 0 and gives true, and "1.10" against "1.9" gives true. Equal versions
		// end the loop and give false. A non-numeric part throws NumberFormatException.
		String[] a = server.split("\\."), b = local.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
			int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
			if (x != y) {
				return x > y;
			}
		}
		return false;
	}
}
