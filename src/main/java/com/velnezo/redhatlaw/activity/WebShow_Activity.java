/*
 * Opens the URL given in the "url" intent extra inside an in-app WebView with JavaScript and zoom
 * controls enabled. Links are kept inside the view instead of opening another app.
 * ViewUtils.inject fills text_content, so it must run before CreateWebView configures the view,
 * and the clients must be set up before init starts loading.
 */
package com.velnezo.redhatlaw.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.utils.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class WebShow_Activity extends BaseActivity {
	/**
	 * Left null until ViewUtils.inject runs in onCreate.
	 */
	@ViewInject(R.id.web_show)
	WebView text_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_web_show);
		ViewUtils.inject(this);
		// Configures the clients and settings before init loads the first page, so that load
		// already uses them.
		CreateWebView();
		init();
	}

	private void init() {
		// A missing extra gives a null URL, which is passed straight to loadUrl.
		String url = getIntent().getStringExtra("url");
		text_content.loadUrl(url);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void CreateWebView() {
		setMenuText(true, "示例应用", false, 0);
		text_content.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)// 覆盖shouldOverrideUrlLoading
																				// 方法
			{
				// Loads every clicked link in this same view, and returning true stops the system
				// from opening it elsewhere.
				view.loadUrl(url);
				return true;
			}
		});
		text_content.setWebChromeClient(new WebChromeClient() {
			// Receives page-load progress but does nothing with it.
			@Override
			public void onProgressChanged(WebView view, int progress) {
			}
		});

		WebSettings websettings = text_content.getSettings();
		websettings.setJavaScriptEnabled(true);
		websettings.setBuiltInZoomControls(true);

	}
}
