/*
 * Download listener for user-started downloads that mirrors progress in a notification. onStart
 * posts a cancelable notification, onProgress rewrites its text with the percentage, onFailure
 * retitles it, and onSuccess and onFinish cancel it. On success for the same url, it opens the
 * cached apk in the package installer through the app's FileProvider.
 */
package com.alnedex.basics.setting.services;

import android.app.Notification;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.alnedex.basics.setting.download.DownloadListener2;
import com.alnedex.basics.util.DownloadNotifier;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.SdcardUtil;
import com.alnedex.se.tools.StringTools;

import java.io.File;
import java.lang.reflect.Field;

class NotificationDownloadCallback extends
		DownloadListener2 {

	final boolean showProgress;
	final String url;
	final int notificationId;
	final String taskUrl;
	final DownloadService service;
	private Notification no;
	
	NotificationDownloadCallback(DownloadService downloadService,
			boolean p, String name, int id,
			String taskUrl) {
		super();
		service = downloadService;
		showProgress = p;
		// The display name is stored in url and passed to DownloadNotifier under that field.
		url = name;
		notificationId = id;
		this.taskUrl = taskUrl;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (showProgress) {
			no = DownloadNotifier.createCancelableNotification(service, url, notificationId,taskUrl);
			service.notificationManager.notify(notificationId, no);

		}
	}

	@Override
	public void onSuccess(String url) {
		super.onSuccess(url);

		LogTools.showLogA("下载成功"+notificationId);
		service.notificationManager.cancel(notificationId);
		// The notification is removed before the url comparison, so it goes away even when the url
		// differs.
		if(taskUrl.equals(url))// 同一个
			{
			String fileName = StringTools
					.getFileNameFromUrl(taskUrl);
			String dirPath = SdcardUtil
					.getDiskCacheDir(
							service,
							"appCache" + File.separator)
					+ fileName;
			File file = new File(dirPath);
			if (file.exists()) {
				Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_VIEW);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.setDataAndType(FileProvider.getUriForFile(service, service.getPackageName() + ".fileprovider", file),
						"application/vnd.android.package-archive");

				service.startActivity(intent);

			}
		}
	}

	/**
	 * 0 means the internal text view id has not been looked up yet, -1 means the lookup failed,
	 * and any other value is the resolved id, so a failed lookup is not retried.
	 */
	private int textViewId;
	@Override
	public void onPause(String url, Boolean cancel) {// cancel是否是取消下载
		super.onPause(url, cancel);

	}
	@Override
	public void onFailure(String url, String strMsg) {

		LogTools.showLogA("下载失败" + notificationId+" noti:"+no);
		// The notification is non-null only when onStart ran with showProgress, so silent cases
		// skip the failure text.
		if (no != null) {
			no.contentView.setTextViewText(android.R.id.title, "下载失败");
			no.tickerText = "下载失败";
			service.notificationManager.notify(notificationId, no);
		}
		super.onFailure(url, strMsg);
	}

	 
	@Override
	public void onProgress(String url, String name,
			long totalSize, int progress) {
		LogTools.showLogA(progress+" 更新进度 taskUrl:"+taskUrl+" url:"+url);
			// The url check governs only the notification update, while super.onProgress runs for
			// every url.
			if(taskUrl.equals(url))// 同一个
		if (showProgress) {
			if (progress < 100) {
				if (textViewId == 0 && textViewId != -1){
					try {
					    // The id of the platform's internal "text" view is read by reflection, and
					    // any failure marks it -1.
					    Class<?> idClass = Class.forName("com.android.internal.R$id");
					    Field testField = idClass.getField("text");

					    testField.setAccessible(true);
					    textViewId= testField.getInt(null);
					} catch (ClassNotFoundException e) {
					    e.printStackTrace();
					    textViewId= -1;
					} catch (NoSuchFieldException e) {
					    e.printStackTrace();
					    textViewId= -1;

					} catch (IllegalArgumentException e) {
					    e.printStackTrace();
					    textViewId= -1;

					} catch (IllegalAccessException e) {
					    e.printStackTrace();
					    textViewId= -1;

					}
				}
				if (textViewId != 0 && textViewId != -1 && no!=null) {
					// Progress 42 is shown as "42%", and re-notifying with the same id replaces
					// the posted notification. Progress of 100 or more is skipped, since onSuccess
					// and onFinish cancel the notification.
					no.contentView.setTextViewText(textViewId, progress + "%");
					service.notificationManager.notify(notificationId, no);

				}
			}
		}
			super.onProgress(url, name, totalSize, progress);
	}
	@Override
	public void onFinish(String url) {
		LogTools.showLogA("下载结束"+notificationId);
		service.notificationManager.cancel(notificationId);
		super.onFinish(url);

	}

}
