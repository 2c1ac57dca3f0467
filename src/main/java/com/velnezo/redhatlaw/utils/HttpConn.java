/*
 * Fetches a URL with HttpURLConnection's default GET and returns the whole body decoded as UTF-8,
 * failing when connecting or any single read takes over 10 seconds.
 */
package com.velnezo.redhatlaw.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET 请求，返回内容
 */
public class HttpConn {

	public static String SMS(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10 * 1000);
		connection.setReadTimeout(10 * 1000);
		// An error status makes getInputStream throw IOException, so such replies reach the caller
		// as exceptions, not as text.
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		in.close();
		connection.disconnect();
		return out.toString("UTF-8");
	}
}
