/*
 * Shows the user agreement by reading user_protocol.txt from assets as UTF-8 and loading it into a
 * WebView as HTML.
 */
package com.velnezo.redhatlaw.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.utils.BaseActivity;

import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class User_protocolActivity extends BaseActivity  {
	WebView text_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_user_protocol);
		init();
		ShowText();
	}

	private void init() {
		setMenuText(true, "用户协议", false, 0);
		text_content = (WebView) findViewById(R.id.text_content);

	}

	/**
	 * The file text is treated as HTML; a read failure leaves an empty page, because getFromAssets
	 * returns "".
	 */
	private void ShowText() {
		String text = getFromAssets("user_protocol.txt");
		text_content.getSettings().setJavaScriptEnabled(true);
		text_content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); 
		text_content.getSettings().setLoadWithOverviewMode(true);
		// With a null encoding argument, the charset in the MIME type decides how the text is
		// read.
		text_content.loadData(text+"", "text/html; charset=UTF-8", null);
		

	}

	// 从assets 文件夹中获取文件并读取数据
	public String getFromAssets(String fileName) {
		// Returns "" when the asset is missing or cannot be read, since the exception is only
		// printed.
		String result = "";
		try {
			InputStream in = getResources().getAssets().open(
					fileName);
			// 获取文件的字节数
			int lenght = in.available();
			// 创建byte数组
			byte[] buffer = new byte[lenght];
			// 将文件中的数据读到byte数组中
			in.read(buffer);
			in.close();
			result = EncodingUtils.getString(buffer, ENCODING);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Charset used by getFromAssets to decode the asset bytes.
	 */
	public static final String ENCODING = "UTF-8"; 
}
