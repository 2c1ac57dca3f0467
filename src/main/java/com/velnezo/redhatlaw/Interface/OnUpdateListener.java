/*
 * Callbacks for an update's stages: the version check starting and ending, and a download
 * starting, progressing and finishing.
 */
package com.velnezo.redhatlaw.Interface;

import com.velnezo.redhatlaw.dto.Version_Dto;

public interface OnUpdateListener {
	/** 开始检查 **/
	void onStartCheck();

	/** 结束检查 **/
	void onFinishCheck(Version_Dto info);

	/** 开始下载 **/
	void onStartDownload();

	/** 正在下载 **/
	void onDownloading(int progress);

	/** 结束下载 **/
	void onFinshDownload();
}
