/*
 * Callbacks that the settings screen implements to receive download results, text-size and switch
 * states, update-alarm visibility, network outcomes and the update's size text.
 */
package com.alnedex.basics.setting;

import com.alnedex.basics.enums.DownloadStatus;
import com.alnedex.basics.setting.model.VersionModel;

/**
 * 设置界面回调
 */
public interface UpdateView {

    void onDownloadResult(VersionModel versionModel, DownloadStatus status);

    void setTextSizeText(String textSizeText);

    void setSettings(String textSizeText, boolean pushChecked, boolean alarmChecked);

    void setUpdateAlarm(boolean visibility);

    void onNetworkResult(boolean visibility, int errorType);

    void setUpdateSize(String size);
}
