/*
 * Turns a tap on a FlowAd into an action chosen by its interaction type: a WebActivity page, an
 * app download, install or launch, a dial, an SMS or an email. For the app case getDownloadStatus
 * checks installed packages, then the cached APK under appCache, and handleDownloadStatus acts on
 * the result by starting DownloadService, the system installer or the app's launcher activity.
 * Each action reports a tracking URL of the ad through AdApiMgr, matching BannerAdClickHandler
 * step for step.
 */
package com.alnedex.basics.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.telephony.PhoneNumberUtils;
import android.widget.Toast;

import com.alnedex.basics.adapi.AdApiMgr;
import com.alnedex.basics.adapi.model.adstyle.FlowAd;
import com.alnedex.basics.enums.DownloadStatus;
import com.alnedex.basics.setting.services.DownloadService;
import com.alnedex.basics.web.WebActivity;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.NetWorkUtil;
import com.alnedex.se.tools.SdcardUtil;
import com.alnedex.se.tools.StringTools;

import java.io.File;
import java.util.List;

public class FlowAdClickHandler {

	private Context context;
	private AdApiMgr adApiMgr;
	private FlowAd flowAd;

	public FlowAdClickHandler(FlowAd flowAd,Context context
			) {
		this.context = context;
		this.flowAd = flowAd;
		adApiMgr = AdApiMgr.getInstance(context);
	}

	/**
	 * 根据下载状态处理点击
	 */
	private void handleDownloadStatus(DownloadStatus downloadStatus) {
		// Only three states reach here from getDownloadStatus; without network only a toast is
		// shown and no tracking is sent.
		if (downloadStatus == DownloadStatus.NOT_DOWNLOADED) {//如果没有下载
			if(NetWorkUtil.isNetworkAvailable(context)){
				Toast.makeText(context, "正在下载中...", 200).show();
				// jump_link is handed to the service as the download URL; the package name goes as
				// appName.
				startDownload(flowAd.getNotice_id(),flowAd.getPackageName(), flowAd.getJump_link());
				if (adApiMgr != null) { 
					adApiMgr.uploadEventTrack(flowAd.getDownload_url());
				}
			}else{
				Toast.makeText(context, "网络异常，请上拉重试", 200).show();
			}
		} else if (downloadStatus == DownloadStatus.FINISH_DOWNLOAD) {//已经下载完成，未安装
			// installApk rebuilds the cached path from the same jump link that getDownloadStatus
			// checked.
			installApk(flowAd.getJump_link(), context);
			if (adApiMgr != null) { 
				adApiMgr.uploadEventTrack(flowAd.getInstall_url());
			}
		} else if (downloadStatus == DownloadStatus.HAS_INSTALL) {//已经安装，未启动
			// An empty activity name selects the matched package's own launcher activity.
			launchApp(flowAd.getPackageName(), "");
			if (adApiMgr != null) { 
				adApiMgr.uploadEventTrack(flowAd.getOpen_url());
			}
			
		}
	}
	/**
	 * 拨打电话
	 */
	private void makePhoneCall(String phoneNum) {
		if (adApiMgr != null) { 
			adApiMgr.uploadEventTrack(flowAd.getClick_url());
		}

		LogTools.showLog("wf", " makePhoneCall num:" + phoneNum);
		// ACTION_DIAL shows the number in the dialer without calling, so no call permission is
		// involved.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ phoneNum));
		context.startActivity(intent);
	}

	private void installApk(String fileUrl, Context context) {
		String apkName = StringTools.getFileNameFromUrl(fileUrl);
		// sd卡文件地址
		String destDirPath = SdcardUtil.getDiskCacheDir(context, "appCache"
				+ File.separator);
		// The path is getDiskCacheDir for appCache/ followed by the URL's file name, the same file
		// that getDownloadStatus tests.
		String path = destDirPath + apkName;

		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// getUriForFile needs a FileProvider declared with authority <package>.fileprovider
		// covering this file, or it throws; the grant flag gives the installer read access.
		intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path)),
				"application/vnd.android.package-archive");
		this.context.startActivity(intent);
	}

	/**
	 * 使用服务下载
	 * 
	 * @param noticeId
	 * @param pk
	 * @param downloadUrl
	 */
	private void startDownload(String noticeId, String pk,
			String downloadUrl) {
		

		// Extras read by DownloadService: download_task 4, hardAdUrl (the URL), appName (the
		// package name) and id (the notice id).
		Intent downloadServiceIntent = new Intent(context, DownloadService.class);
		downloadServiceIntent.putExtra("download_task",
				4);
		downloadServiceIntent.putExtra("hardAdUrl", downloadUrl);
		downloadServiceIntent.putExtra("appName", pk);
		downloadServiceIntent.putExtra("id", noticeId);
		context.startService(downloadServiceIntent);
		
	}

	/**
	 * 获得下载状态
	 * 
	 * @param packageName
	 * @param jump_link
	 * @return
	 */
	private DownloadStatus getDownloadStatus(String packageName, String jump_link) {
		// An empty package name skips both checks and reports NOT_DOWNLOADED.
		if (!StringTools.isEmpty(packageName)) {
			List<PackageInfo> pinfo = context.getPackageManager()
					.getInstalledPackages(0);
			// Matches the package name exactly against every installed package; an install takes
			// precedence over a cached APK.
			for (PackageInfo p : pinfo) {
				if (packageName.equals(p.packageName)) {
					return DownloadStatus.HAS_INSTALL;
				}
			}
			String apkName = StringTools.getFileNameFromUrl(jump_link);
			// sd卡文件地址
			String destDirPath = SdcardUtil.getDiskCacheDir(context, "appCache"
					+ File.separator);
			String path = destDirPath + apkName;
			File file = new File(path);
			// A file present at the cache path counts as a finished download.
			if (file.exists()) {
				return DownloadStatus.FINISH_DOWNLOAD;
			}
		}
		return DownloadStatus.NOT_DOWNLOADED;
	}

	/**
	 * 启动应用
	 */
	private void launchApp(String packageName, String actName) {
		// Matches launcher activities case-insensitively by package and takes the first hit; if
		// the app has none, the method does nothing.
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> apps = context.getPackageManager()
				.queryIntentActivities(intent, 1);
		int count = apps.size();
		ResolveInfo launchResolveInfo = null;
		for (int i = 0; i < count; i++) {
			if (apps.get(i).activityInfo.packageName
					.equalsIgnoreCase(packageName)) {
				launchResolveInfo = apps.get(i);
				break;
			}
		}
		if (launchResolveInfo != null) {
			// The explicit-activity branch sends the jump link as url; callers in this class
			// always pass an empty name, so the else branch runs.
			if (StringTools.isNotEmpty(actName)) {
				LogTools.showLog("wf", "广告包名：" + packageName + "  act名:"
						+ actName);
				LogTools.showLog("wf",
						"广告linkUrl：" + flowAd.getJump_link());
				Intent nav = new Intent();
				nav.setComponent(new ComponentName(packageName, actName));
				nav.putExtra("url", flowAd.getJump_link());
				context.startActivity(nav);
			} else {

				intent.setComponent(new ComponentName(
						launchResolveInfo.activityInfo.packageName,
						launchResolveInfo.activityInfo.name));
				context.startActivity(intent);
			}
		}
	}

	/**
	 * Unknown interaction types leave the click unhandled and unreported.
	 */
	public void handleClick() {
		// 广告位类型的点击事件处理
		if (flowAd.getInteraction_type() == 2) {
			// 网页
			if (2 == flowAd.getOpen_type()) {
				// Each open_type value, including unspecified, opens the same WebActivity with the
				// jump link.
				Intent intent = new Intent(context, WebActivity.class);
				intent.putExtra("url", flowAd.getJump_link());
				context.startActivity(intent);

			} else if (1 == flowAd.getOpen_type()) {// WebView
				Intent intent = new Intent(context, WebActivity.class);
				intent.putExtra("url", flowAd.getJump_link());
				context.startActivity(intent);

			} else { // 未指定
				Intent intent = new Intent(context, WebActivity.class);
				intent.putExtra("url", flowAd.getJump_link());
				context.startActivity(intent);
			}

			// 点击上传
			LogTools.showLogR("上传点击信息");
			adApiMgr.uploadEventTrack(flowAd.getClick_url());
			LogTools.showLogR("点击上传成功");
		} else if (flowAd.getInteraction_type() == 3) {// 下载、安装、打开
			handleDownloadStatus(getDownloadStatus(
					flowAd.getPackageName(), flowAd.getJump_link()));
		} else if (flowAd.getInteraction_type() == 4) {// 电话
			makePhoneCall(flowAd.getPhone_Num());
		} else if (flowAd.getInteraction_type() == 5) {// 短信
			sendSms(flowAd.getPhone_Num(), flowAd.getSMS_or_EMail_Msg());
		} else if (flowAd.getInteraction_type() == 6) {// 邮件
			sendEmail(flowAd.getEMail_Num(), flowAd.getSMS_or_EMail_Msg());
		}
	}

	/**
	 * 发送短信
	 */
	public void sendSms(String phoneNumber, String msg) {
		// 点击广告上报
		if (adApiMgr != null) {
			adApiMgr.uploadEventTrack(flowAd.getClick_url());
		}
		// Click tracking has already been sent, so a number that fails isGlobalPhoneNumber is
		// reported yet opens no SMS screen.
		boolean sign = PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber);
		if (sign) {
			Uri uri = Uri.parse("smsto:" + phoneNumber);
			Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
			intent.putExtra("sms_body", msg);
			context.startActivity(intent);
		}
	}

	/**
	 * 发送邮件
	 */
	public void sendEmail(String emailNumber, String msg) {
		// 点击广告上报
		if (adApiMgr != null) {
			adApiMgr.uploadEventTrack(flowAd.getClick_url());
		}
		// The mailto URI carries the address; the message goes as EXTRA_TEXT.
		Intent data = new Intent(Intent.ACTION_SENDTO);
		data.setData(Uri.parse("mailto:" + emailNumber));
		data.putExtra(Intent.EXTRA_TEXT, msg);
		context.startActivity(data);
	}
}
