/*
 * Forwards each change of a settings switch to the activity's presenter as the alarm-enabled flag;
 * unlike the push switch it passes no context, and a null presenter makes it a no-op.
 */
package com.alnedex.basics.setting.ui;

import android.widget.CompoundButton;

/**
 * 设置开关
 */

class AppSettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    final AppSettingActivity activity;

    AppSettingToggleListener(AppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (activity.settingPresenter != null) {
            activity.settingPresenter.setAlarmEnabled(isChecked);
        }
    }
}
