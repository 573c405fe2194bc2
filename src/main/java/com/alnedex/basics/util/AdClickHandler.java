/*
 * Handles a click on a text ad by branching on its interaction type: 2 opens the jump link in
 * WebActivity, 3 works out whether the advertised app is installed or its APK is already cached
 * and then downloads, installs or launches it, 4 opens the dialer, 5 the SMS composer and 6 the
 * mail composer. The app path runs checkDownloadState, and its result picks the action in
 * handleDownloadState. Every branch also reports one of the ad's tracking URLs through the shared
 * AdApiMgr. checkDownloadState and installApk build the cached APK path the same way, so the two
 * must stay in step.
 */
package com.alnedex.basics.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.telephony.PhoneNumberUtils;
import android.widget.Toast;

import com.alnedex.basics.adapi.AdApiMgr;
import com.alnedex.basics.adapi.model.adstyle.TextAd;
import com.alnedex.basics.enums.DownloadStatus;
import com.alnedex.basics.setting.services.DownloadService;
import com.alnedex.basics.web.WebActivity;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.NetWorkUtil;
import com.alnedex.se.tools.SdcardUtil;
import com.alnedex.se.tools.StringTools;

import java.io.File;
import java.util.List;

public class AdClickHandler {
    private Context context;
    private TextAd textAd;
    private AdApiMgr adApiMgr;

    public AdClickHandler(TextAd textAd, Context context) {
        this.context = context;
        this.textAd = textAd;

        // The manager is fetched once here and reused for every tracking call this handler makes.
        adApiMgr = AdApiMgr.getInstance(context);
    }

    /**
     * @param downloadStatus 根据下载状态进行分发逻辑
     */
    private void handleDownloadState(DownloadStatus downloadStatus) {

        // A status other than these three does nothing, and nothing is tracked.
        if (downloadStatus == DownloadStatus.NOT_DOWNLOADED) {
            if (NetWorkUtil.isNetworkAvailable(context)) {
                // The download is started only when the network is up; offline, the user just sees
                // a retry toast and no download event is tracked.
                Toast.makeText(context, "正在下载中...", 200).show();
                // The package name is passed as the service's "appName" extra and the jump link as
                // "hardAdUrl". The jump link is also the URL whose file name later locates the
                // cached APK.
                startDownloadService(textAd.getNotice_id(), textAd.getPackageName(), textAd.getJump_link());

                if (adApiMgr != null) {
                    adApiMgr.uploadEventTrack(textAd.getDownload_url());
                }
            } else {
                Toast.makeText(context, "网络异常，请上拉重试", 200).show();
            }
        } else if (downloadStatus == DownloadStatus.FINISH_DOWNLOAD) {
            // FINISH_DOWNLOAD means the cached file exists, and installApk opens that same path.
            installApk(textAd.getJump_link(), context);
            if (adApiMgr != null) {
                adApiMgr.uploadEventTrack(textAd.getInstall_url());
            }
        } else if (downloadStatus == DownloadStatus.HAS_INSTALL) {
            // An empty activity class makes launchApp start the package's own launcher activity
            // rather than a named component.
            launchApp(textAd.getPackageName(), "");
            if (adApiMgr != null) {
                adApiMgr.uploadEventTrack(textAd.getOpen_url());
            }
        }
    }

    /**
     * 拨打电话
     *
     * @param phoneNum
     */
    private void makePhoneCall(String phoneNum) {

        // The click is tracked before the dialer is started, so it is recorded even if
        // startActivity fails.
        if (adApiMgr != null) {
            adApiMgr.uploadEventTrack(textAd.getClick_url());
        }

        LogTools.showLog("ad_tag", " makePhoneCall num:" + phoneNum);

        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        context.startActivity(intent);
    }

    private void installApk(String url, Context context) {

        String name = StringTools.getFileNameFromUrl(url);

        // The file name taken from the URL is appended to the appCache folder inside the disk
        // cache directory, the same path checkDownloadState tests.
        String targetPath = SdcardUtil.getDiskCacheDir(context, "appCache" + File.separator) + name;

        Intent intent = new Intent();
        // NEW_TASK lets the installer start from a context that may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // The read grant lets the installer open the content URI. The FileProvider authority is
        // this app's package name plus ".fileprovider" and must match a provider the app declares.
        // getUriForFile throws IllegalArgumentException for a file outside that provider's
        // configured paths.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(targetPath)), "application/vnd.android.package-archive");

        this.context.startActivity(intent);
    }

    private void startDownloadService(String id, String appName, String hardAdUrl) {
        // 启动服务
        Intent downloadIntent = new Intent(context, DownloadService.class);
        // DownloadService reads these extras by key, so the key names must match what the service
        // expects.
        downloadIntent.putExtra("download_task", 4);
        downloadIntent.putExtra("hardAdUrl", hardAdUrl);
        downloadIntent.putExtra("appName", appName);
        downloadIntent.putExtra("id", id);
        context.startService(downloadIntent);
    }

    private DownloadStatus checkDownloadState(String packageName, String jumpLink) {
        boolean isInstalled = false;
        // With no package name, neither the installed check nor the cache check runs, so the ad is
        // always treated as not downloaded.
        if (StringTools.isEmpty(packageName)) {
            return DownloadStatus.NOT_DOWNLOADED;
        }

        PackageManager pManager = context.getPackageManager();
        // Each installed package is compared with an exact, case-sensitive match.
        List<PackageInfo> paklist = pManager.getInstalledPackages(0);
        for (int i = 0; i < paklist.size(); i++) {
            PackageInfo pak = paklist.get(i);
            if (packageName.equals(pak.packageName)) {
                isInstalled = true;
                break;
            }
        }

        if (isInstalled) {
            return DownloadStatus.HAS_INSTALL;
        } else {
            // app into sd card download

            String name = StringTools.getFileNameFromUrl(jumpLink);

            String targetPath = SdcardUtil.getDiskCacheDir(context, "appCache" + File.separator) + name;
            File s = new File(targetPath);
            // An existing cached file counts as finished; its size and completeness are not
            // checked.
            if (s.exists()) {
                return DownloadStatus.FINISH_DOWNLOAD;
            } else {
                return DownloadStatus.NOT_DOWNLOADED;
            }
        }
    }

    /**
     * @param packageName   包名
     * @param activityClass 类名
     */
    private void launchApp(String packageName, String activityClass) {
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        // 由包名获得完整的ResolveInfo
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 1);
        int size = list.size();
        ResolveInfo resolveInfo = null;
        for (int i = 0; i < size; i++) {
            // Unlike checkDownloadState, this match ignores case, and the first launcher activity
            // of the package wins.
            if (list.get(i).activityInfo.packageName.equalsIgnoreCase(packageName)) {
                resolveInfo = list.get(i);
                break;
            }
        }

        // If the package has no launcher activity, the method returns without starting anything.
        if (resolveInfo != null) {
            // With a named activity, an explicit component is started and the ad's jump link is
            // passed as the "url" extra.
            if (StringTools.isNotEmpty(activityClass)) {
                LogTools.showLog("ad_tag", "广告包名：" + packageName + "  act名:" + activityClass);
                LogTools.showLog("ad_tag", "广告linkUrl：" + textAd.getJump_link());
                Intent tmpIntent = new Intent();
                ComponentName cn = new ComponentName(packageName, activityClass);
                tmpIntent.setComponent(cn);
                tmpIntent.putExtra("url", textAd.getJump_link());
                context.startActivity(tmpIntent);
            } else {
                // 这里获得了对应包名的APP 对应的activityName
                intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                context.startActivity(intent);
            }
        }
    }

    public void handleClick() {

        // Interaction types other than 2 to 6 do nothing.
        if (textAd.getInteraction_type() == 2) { // web
            // All three open_type branches start WebActivity with the jump link in the same way.
            if (2 == textAd.getOpen_type()) { // 内置webview

                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", textAd.getJump_link());
                context.startActivity(intent);
            } else if (1 == textAd.getOpen_type()) {

                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", textAd.getJump_link());
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", textAd.getJump_link());
                context.startActivity(intent);
            }
            LogTools.showLogR( "上传点击信息");
            // In the web path, the click is tracked only after the page has been started.
            adApiMgr.uploadEventTrack(textAd.getClick_url());
            LogTools.showLogR( "点击上传成功");

        } else if (textAd.getInteraction_type() == 3) { // app

            handleDownloadState(checkDownloadState(textAd.getPackageName(), textAd.getJump_link()));

        } else if (textAd.getInteraction_type() == 4) { // dial call
            makePhoneCall(textAd.getPhone_Num());
        } else if (textAd.getInteraction_type() == 5) { // SMS
            sendSms(textAd.getPhone_Num(), textAd.getSMS_or_EMail_Msg());
        } else if (textAd.getInteraction_type() == 6) { // email
            sendEmail(textAd.getEMail_Num(), textAd.getSMS_or_EMail_Msg());
        }
    }

    public void sendSms(String tel, String content) {

        if (adApiMgr != null) {
            adApiMgr.uploadEventTrack(textAd.getClick_url());
        }
        // The click is tracked whether or not the number is valid. If tel fails
        // isGlobalPhoneNumber, no composer opens.
        if (PhoneNumberUtils.isGlobalPhoneNumber(tel)) {
            Intent localIntent2 = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + tel));
            localIntent2.putExtra("sms_body", content);
            context.startActivity(localIntent2);
        }

    }

    /**
     * 发送邮件
     *
     * @param email 邮箱号
     * @param msg   邮件内容
     */
    public void sendEmail(String email, String msg) {

        if (adApiMgr != null) {
            adApiMgr.uploadEventTrack(textAd.getClick_url());
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // The address goes in the mailto URI and the message in EXTRA_TEXT; no subject is set.
        intent.setData(Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        context.startActivity(intent);
    }
}
