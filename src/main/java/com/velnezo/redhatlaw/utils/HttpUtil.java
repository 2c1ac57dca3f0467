/*
 * Sends GET and multipart POST requests to paths under BaseUrl.baseurl and returns the response
 * body as text, or a short code string on failure; it also saves bitmaps as JPEG files and
 * downloads a URL into external storage. Both doQuery overloads build a request, may add an
 * encrypted "hmfl" header, and pass it to getResponseStr, which runs it on a worker thread with
 * the one shared DefaultHttpClient while the caller blocks. Per-request state sits in static
 * fields, and both doQuery methods are static synchronized, so only one of them runs at a time.
 */
package com.velnezo.redhatlaw.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.velnezo.redhatlaw.dto.Dto_SendFile;
import com.velnezo.redhatlaw.dto.Public;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public class HttpUtil {

	public static String API_SERVER = "";

	public static String API_SERVER_URL = "";

	private static final int TIME_OUT_DELAY = 10 * 1000;

	/**
	 * Returned instead of a body only when the connection attempt times out; a read timeout ends
	 * up as Public.E_404.
	 */
	private static final String CONN_TIEM_OUT = "504";// 超时

	/**
	 * Written by the worker task in getResponseStr and handed back as its result; doQuery and
	 * getResponseStr both reset it first.
	 */
	private static String responseResult = null;

	private static Map<String, String> cookieStore = new HashMap<String, String>();

	/**
	 * One client serves every request; getResponseStr sets its two timeouts again before each
	 * execute.
	 */
	private static DefaultHttpClient httpClient = new DefaultHttpClient();//创建HttpClient客户端

	private static HttpResponse httpResponse;

	private static HttpPost httpPost;

	private static String result = null;
	
	private static String currentFilePath;

	/**
	 * Empties only this map; the shared httpClient keeps its own cookies.
	 */
	public static void clearCacheCookies() {
		cookieStore.clear();
	}



	/**
	 * Builds a GET for BaseUrl.baseurl plus the given path, adds the "hmfl" header and blocks
	 * until getResponseStr returns; if encryption throws, the request goes out without the header.
	 */
	public synchronized static String doQuery(String url) {
		HttpGet httpGet = new HttpGet(BaseUrl.baseurl + url);
		try {
			httpGet.addHeader("hmfl", DES3.encrypt3DES("www.app.example","PLACEHOLDER_3DES_KEY_24B"));
		} catch (Exception e) {
		}
		String returnstr = getResponseStr(httpGet);
		Log.i("return", returnstr);
		return returnstr;
	}

	public static ArrayList<BasicNameValuePair> postresult(ArrayList<BasicNameValuePair> result) {
		return result;
	}

	/**
	 * When listfile is non-null each file becomes a part named by its getType value, followed by
	 * the text fields from list; otherwise only the text fields are sent. list is iterated in both
	 * branches, so it must not be null. Only UnsupportedEncodingException is caught here, and it
	 * yields Public.E_404.
	 */
	public synchronized static String doQuery(String url_post, List<NameValuePair> list,ArrayList<Dto_SendFile> listfile, Activity activity) {
		String errorResult;
		responseResult = null;
		result = null;
		try {
			String url = BaseUrl.baseurl + url_post;
			httpPost = new HttpPost(url);
			if(BaseUrl.baseurl.equals(BaseUrl.baseurl_save)){
				try {
					httpPost.addHeader("hmfl", DES3.encrypt3DES("www.app.example","PLACEHOLDER_3DES_KEY_24B"));
				} catch (Exception e) {
				}
			}
			if (listfile != null) {
				MultipartEntity multipartEntity = new MultipartEntity();
				for(int num = 0 ; num <listfile.size(); num++ ){
					currentFilePath = listfile.get(num).getUrl();
					File file = new File(currentFilePath);
					// Parts are keyed by getType, so two files with the same type go out as two
					// parts under one name.
					multipartEntity.addPart(listfile.get(num).getType(), new FileBody(file));
				}
				for (NameValuePair nameValuePair : list) {
					multipartEntity.addPart(nameValuePair.getName(), new StringBody(nameValuePair.getValue(),Charset.forName("UTF-8")));
				}
				httpPost.setEntity(multipartEntity);

				return getResponseStr(httpPost);
			} else {
				MultipartEntity entity = new MultipartEntity();
				for (int i = 0; i < list.size(); i++) {
					entity.addPart(list.get(i).getName(), new StringBody(list.get(i).getValue(),Charset.forName("UTF-8")));
				}
				httpPost.setEntity(entity);
				return getResponseStr(httpPost);
			}

		} catch (UnsupportedEncodingException e) {
			errorResult = Public.E_404;
			System.err.println("" + e);
		}
		return errorResult;
	}

	/**
	 * 在线程池中执行请求并等待结果，连接超时返回"504"，其他异常返回"404"
	 */
	private static String getResponseStr(final HttpUriRequest httpUriRequest) {
		// Cleared first so that a reply whose status is not 200 comes back as an empty string: a
		// 500 reply, for example, returns "" rather than Public.E_404.
		responseResult = "";
		// A new pool is built for each call though only one task is submitted; it is shut down
		// once the result has been taken.
		ExecutorService pool = Executors.newFixedThreadPool(20);
		String result = "";
		CompletionService<String> cs = new ExecutorCompletionService<String>(pool);
		cs.submit(new Callable<String>() {
			@Override
			public String call() {
				try {
					httpClient.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT, TIME_OUT_DELAY);

					//设置请求超时时间
					httpClient.getParams().setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_OUT_DELAY);

					// Runs on a pool thread; any exception other than ConnectTimeoutException,
					// including a read timeout or an unknown host, maps to Public.E_404 below.
					HttpResponse response = httpClient.execute(httpUriRequest);

					//判断Http客户端的状态码
					if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

						//转换为字符串
						responseResult = EntityUtils.toString(response.getEntity(), "UTF-8");
					}
				} catch (ConnectTimeoutException e) {
					responseResult = CONN_TIEM_OUT;
				} catch (Exception e) {
					responseResult = Public.E_404;
				}
				return responseResult;
			}
		});
		try {
			// take blocks until the single task finishes; the task catches every Exception itself,
			// so ExecutionException can only come from an Error, and on interruption the method
			// returns the empty string it started with.
			result = cs.take().get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		pool.shutdown();
		return result;
	}

	private static void logParams(List<NameValuePair> params) {
		StringBuilder builder = new StringBuilder();
		if (params != null && params.size() > 0) {
			for (NameValuePair pair : params) {
				// Two pairs give "a=1&b=2&", keeping a trailing ampersand; a null or empty list
				// logs a fixed message instead.
				builder.append(pair.getName()).append("=").append(pair.getValue()).append("&");
			}
		} else {
			builder.append("没有参数");
		}
		logParams(builder.toString());
	}

	private static void logParams(String params) {
		Log.i("params", params);
	}

	/**
	 * 保存图片到指定目录<br>
	 * 
	 */
	public static File saveBitmap(Bitmap b, String path, String name) {
		Log.i("diaoliang", "保存图片---------1");
		String savePathString = path;
		Log.i("diaoliang", "文件目录--->" + savePathString);
		File file = new File(savePathString);
		if (!file.exists()) {
			Log.i("diaoliang", "目录不存在--新建");
			file.mkdirs();
		}
		// path and name are joined directly, so path must end with a separator, as in
		// "/sdcard/app/" + "a.jpg"; f is returned even when writing failed.
		savePathString = path + name;
		File f = new File(savePathString);
		if (!f.exists()) {
			try {
				Log.i("diaoliang", savePathString + "文件不存在 ------新建1");
				f.createNewFile();
				Log.i("diaoliang", savePathString + "文件不存在 ------新建2");
			} catch (IOException e) {
				e.printStackTrace();
				Log.i("diaoliang", "创建文件失败：" + e.toString());
			}
		}
		Log.i("diaoliang", "保存图片-------------2");
		try {
			FileOutputStream out = new FileOutputStream(f);
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
			Log.i("diaoliang", "保存图片-------------3");
			out.flush();
			out.close();
			Log.i("diaoliang", "已经保存");
			Log.i("diaoliang", "路径" + savePathString);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Log.i("diaoliang", "error---" + e.toString());
		} catch (IOException e) {
			e.printStackTrace();
			Log.i("diaoliang", "error---" + e.toString());
		}
		return f;
	}

	/**
	 * 下载文件到SDCard的package_name目录，返回文件路径
	 */
	public static String DownFile(String urlStr, String filename) {
		OutputStream output = null;
		InputStream is = null;
		HttpURLConnection connection = null;
		File file2 = null;
		int BUFFER_SIZE = 4096;
		try {
			URL url = new URL(urlStr);
			connection = (HttpURLConnection) url.openConnection();
			String SDCard = Environment.getExternalStorageDirectory() + "";

			String pathName = SDCard + "/" + Public.package_name;// 文件存储路径
			File file = new File(pathName);
			// 判断文件目录是否存在
			if (!file.exists()) {
				file.mkdirs();
			}
			file2 = new File(file, filename);
			is = connection.getInputStream();

			// 如果文件已存在则删除再重新下载一遍。
			if (file2.exists()) {
				file2.delete();
			}
			output = new FileOutputStream(file2);
			byte[] buffer = new byte[BUFFER_SIZE];
			int len;
			// Copies in 4096-byte chunks until read returns -1 at end of stream.
			while ((len = is.read(buffer)) != -1) {
				output.write(buffer, 0, len);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// a download that broke off is no file
			file2 = null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
			try {
				if (is != null) {
					is.close();
				}
				if (output != null) {
					output.close();
				}
				System.out.println(file2 == null ? "fail" : "success");
				// Returning from finally gives the path on success and null after an IOException
				// or a malformed URL, where file2 was never assigned; it also replaces any other
				// exception thrown in the try.
				return file2 == null ? null : file2.getPath();
			} catch (IOException e) {
				System.out.println("fail");
				e.printStackTrace();
			}
		}
		return null;
	}
}
