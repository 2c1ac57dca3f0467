/*
 * Runs one backend request off the main thread through HttpUtil.doQuery and hands the reply to a
 * CallBack on the main thread, optionally covering the screen with a CustomProgress while it runs.
 * The four-argument execute stores the callback, parameters and files before starting the task, so
 * it has to be used instead of plain execute. Like any AsyncTask, it can run only once.
 */
package com.belvovel.redhatlaw.weight;

import android.app.Activity;
import android.os.AsyncTask;

import com.velnezo.redhatlaw.dto.Dto_SendFile;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.utils.HttpUtil;

import org.apache.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 后台请求 BaseUrl.baseurl + path，需要时显示加载框；请求失败时回调 null
 */
public class LoadDialog extends AsyncTask<Void, Void, String> {

	public interface CallBack {
		void getResult(String result);
	}

	private final Activity activity;
	private final boolean show;
	private final String path;
	private CallBack callBack;
	private List<NameValuePair> params;
	private ArrayList<Dto_SendFile> files;
	private CustomProgress dialog;

	public LoadDialog(Activity activity, boolean show, String path) {
		this.activity = activity;
		this.show = show;
		this.path = path;
	}

	public void execute(CallBack callBack, List<? extends NameValuePair> params,
			ArrayList<Dto_SendFile> files, Activity activity) {
		this.callBack = callBack;
		// Copied into a list of the base type; a null params list throws here.
		this.params = new ArrayList<NameValuePair>(params);
		this.files = files;
		execute();
	}

	@Override
	protected void onPreExecute() {
		// No dialog is made for a finishing activity; dialog then stays null and onPostExecute
		// skips dismissal.
		if (show && !activity.isFinishing()) {
			dialog = CustomProgress.show(activity, "加载中...", false, null);
		}
	}

	@Override
	protected String doInBackground(Void... voids) {
		return HttpUtil.doQuery(path, params, files, activity);
	}

	@Override
	protected void onPostExecute(String result) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Null, empty and the Public.E_404 and E_504 markers all reach the callback as null, so
		// callers only need to test for null.
		if (result == null || "".equals(result) || Public.E_404.equals(result) || Public.E_504.equals(result)) {
			result = null;
		}
		callBack.getResult(result);
	}
}
