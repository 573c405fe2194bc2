/*
 * Drives version checking and apk installation for the settings screens. checkUpdate and
 * checkUpdateSilently both request the version through a lazily created SettingManager and differ
 * only in the callback they pass. Those callbacks reach back into this presenter's context,
 * updateView and getDownloadStatus. getDownloadStatus and installApk build the same appCache path
 * from the url's file name, so the two must stay in agreement.
 */
package com.alnedex.basics.setting.model2;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.alnedex.basics.enums.DownloadStatus;
import com.alnedex.basics.setting.UpdateView;
import com.alnedex.basics.setting.config.SettingManager;
import com.alnedex.basics.setting.model.VersionModel;
import com.alnedex.basics.setting.ui.UpdateTipActivity;
import com.alnedex.se.tools.AppConfig;
import com.alnedex.se.tools.NetWorkUtil;
import com.alnedex.se.tools.SdcardUtil;
import com.alnedex.se.tools.StringTools;

import java.io.File;

/**
 * mvp 解耦
 * 更新APK 相关逻辑
 */
public class UpdatePresenter {

    Context context;
    UpdateView updateView;

    public UpdatePresenter(Context c, UpdateView uv) {
        context = c;
        updateView = uv;
    }

    /**
     * 判断应用下载状态
     */
    final DownloadStatus getDownloadStatus(String appName, String url, int type) {
        // An empty package name returns NOT_DOWNLOADED at once. Otherwise the status depends only
        // on whether the file exists, with no size or md5 check.
        if (StringTools.isEmpty(appName)) {
            return DownloadStatus.NOT_DOWNLOADED;
        }
        String fileName = StringTools.getFileNameFromUrl(url);
        String dirPath = SdcardUtil.getDiskCacheDir(context, "appCache" + File.separator)
                + fileName;
        File file = new File(dirPath);

        DownloadStatus result;
        if (file.exists()) {
            result = DownloadStatus.FINISH_DOWNLOAD;
        } else {
            result = DownloadStatus.NOT_DOWNLOADED;
        }
        return result;
    }

    public void showVersionName() {
        if (updateView != null && StringTools.isNotEmpty(AppConfig.VERSION_NAME)) {
            // For example, VERSION_NAME "3.1" is shown as "V3.1".
            updateView.setUpdateSize("V" + AppConfig.VERSION_NAME);
        }
    }

    /**
     * 安装APK
     */
    public void installApk(String url, Context context) {
        String fileName = StringTools.getFileNameFromUrl(url);
        String dirPath = SdcardUtil.getDiskCacheDir(context, "appCache" + File.separator)
                + fileName;
        // NEW_TASK lets this start from a non-Activity context, and the read grant lets the
        // installer open the FileProvider uri. The authority packageName + ".fileprovider" has to
        // match the provider declared for the app.
        Intent i = new Intent();
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setAction(android.content.Intent.ACTION_VIEW);
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        i.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(dirPath)),
                "application/vnd.android.package-archive");
        context.startActivity(i);
    }


    public void startUpdateTip(VersionModel model, Context context) {
        Intent i = new Intent(context, UpdateTipActivity.class);
        i.putExtra("content", model.getDesc());
        i.putExtra("apkurl", model.getUrl());
        i.putExtra("id", model.getVcode() + "");
        context.startActivity(i);
    }

    private SettingManager settingManager;

    /**
     * version update
     */
    public void checkUpdate() {
        if (updateView != null) {
            if (NetWorkUtil.isNetworkAvailable(context)) {
                // The view is told the network is up before the request is sent, and
                // SettingManager is fetched once and reused.
                updateView.onNetworkResult(true, 1);
                if (settingManager == null) {
                    settingManager = SettingManager.getInstance(context);
                }

                UpdateCheckCallback callback = new UpdateCheckCallback(this);
                settingManager.checkVersion(callback);

            } else {// 不显示进度条
                updateView.onNetworkResult(false, 1);
            }
        }
    }

    /**
     * 静默检测更新
     */
    public void checkUpdateSilently() {
        // Unlike checkUpdate, nothing reaches the view when offline. updateView may be null here,
        // since SilentCheckCallback checks it.
        if (NetWorkUtil.isNetworkAvailable(context)) {
            if (settingManager == null) {
                settingManager = SettingManager.getInstance(context);
            }
            settingManager.checkVersion(new SilentCheckCallback(this));
        }

    }

}
