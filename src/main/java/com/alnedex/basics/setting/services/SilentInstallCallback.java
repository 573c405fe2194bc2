/*
 * Listener for silent downloads. On success it writes the downloaded file's name into install.txt
 * inside the DownloadManager.CACHE_DIR cache directory, and every other event defers to the base
 * listener.
 */
package com.alnedex.basics.setting.services;

import com.alnedex.basics.setting.download.DownloadListener2;
import com.alnedex.basics.setting.download.DownloadManager;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.SdcardUtil;
import com.alnedex.se.tools.StringTools;

import java.io.IOException;

class SilentInstallCallback extends DownloadListener2 {
	final DownloadService service;

	SilentInstallCallback(DownloadService downloadService) {
		super();
		service = downloadService;
	}

	@Override
	public void onSuccess(String url) {
		super.onSuccess(url);
		// An IOException is only printed, so a failed write leaves no record while the completion
		// is still logged. service.context is set in DownloadService.onCreate, which must have run
		// before this point.
		try {
			// 保存成功apkname;
			StringTools
					.saveJsonStrToFile(
							StringTools.getFileNameFromUrl(url),
							SdcardUtil
									.getDiskCacheDir(
											service.context,
											DownloadManager.CACHE_DIR)
									+ "install.txt");
		} catch (IOException e) {
			e.printStackTrace();
		}
		LogTools.showLog("silentInstall","静默下载完成");

	}

	@Override
	public void onPause(String url, Boolean cancel) {
		super.onPause(url, cancel);
	}

	@Override
	public void onFailure(String url, String strMsg) {
		super.onFailure(url, strMsg);
	}

	@Override
	public void onProgress(String url, String name, long totalSize,
			int progress) {
		super.onProgress(url, name, totalSize, progress);

	}

	public void onFinish(String url) {
		super.onFinish(url);
	}

}
