/*
 * Reports whether the device has an active network and whether it is Wi-Fi, from a NetworkInfo
 * snapshot taken once in the constructor, so a later change needs a new instance.
 */
package com.velnezo.redhatlaw.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {
	private ConnectivityManager connectivityManager;
	private NetworkInfo networkInfo;
	private Context mContext;

	public NetWorkUtils(Context context) {
		mContext = context;
		connectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when no network is active, which isConnected reads as not connected.
		networkInfo = connectivityManager.getActiveNetworkInfo();
	}

	/**
	 * @return true 表示已连接
	 */
	public boolean isConnected() {
		if (networkInfo != null) {
			return networkInfo.isConnected();
		}
		return false;
	}

	/**
	 * 0：没有网络 1：WIFI网络 2：其他网络
	 * 
	 * @return
	 */
	public int getNetType() {
		int netType = 0;
		if (isConnected()) {
			int nType = networkInfo.getType();
			if (nType == ConnectivityManager.TYPE_WIFI) {
				netType = 1;
			} else {
				netType = 2;
			}
		}
		return netType;
	}

}
