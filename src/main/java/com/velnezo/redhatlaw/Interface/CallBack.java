/*
 * Reports progress, then a typed result on success or an error code.
 */
package com.velnezo.redhatlaw.Interface;

public interface CallBack<T> {
	/** 进度回调 **/
	void onProgress(int progress, String msg);

	/** 当成功的时候回调 **/
	void onSuccess(T t);

	/** 当失败的时候回调 **/
	void onError(int errorCode, String errorMsg);
}
