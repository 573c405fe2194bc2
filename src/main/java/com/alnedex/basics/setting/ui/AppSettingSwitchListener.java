/*
 * Forwards each change of a settings switch to the activity's presenter as the push-enabled flag,
 * with the activity context; while the presenter is still null the change is ignored.
 */
package com.alnedex.basics.setting.ui;

import android.widget.CompoundButton;

/**
 * app设置开关监听事件
 */

class AppSettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final AppSettingActivity activity;

    AppSettingSwitchListener(AppSettingActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (activity.settingPresenter != null) {
            activity.settingPresenter.setPushEnabled(activity.context, isChecked);
        }
    }
}
