/*
 * Reads and writes the settings screen values: font size, notification switch and reminder switch.
 * loadSettings pulls the stored font index and both flags and hands them to the view in one call,
 * while each setter writes one value. The keys "push_setting" and "alarmSetting" must match
 * between the reads and the writes.
 */
package com.alnedex.basics.setting.model2;

import android.content.Context;

import com.alnedex.basics.R;
import com.alnedex.basics.setting.UpdateView;
import com.alnedex.basics.setting.config.FontSizeSetting;
import com.alnedex.se.tools.AppConfig;
import com.alnedex.se.tools.Tools;

/**
 * 设置界面相关业务逻辑
 * mvp 模式解耦
 */
public class SettingPresenter {

    private Context context;
    private UpdateView view;

    public SettingPresenter(Context c, UpdateView v) {
        context = c;
        view = v;
    }

    /**
     * Maps a stored font index to its label: 0, 1 and 2 give small, mid and big, and any other
     * value, such as 3 or -1, falls through to the largest label.
     */
    private String getFontSizeName(int index) {
        String result;
        if (index == 0) {
            result = context.getString(R.string.content_textsize_small);
        } else if (index == 1) {
            result = context.getString(R.string.content_textsize_mid);
        } else if (index == 2) {
            result = context.getString(R.string.content_textsize_big);
        } else {
            result = context.getString(R.string.content_textsize_bigest);
        }

        return result;
    }

    /**
     * 显示设置项
     */
    public void loadSettings() {
        if (view != null) {

            int fontType = FontSizeSetting.getInstance(context.getApplicationContext()).getStoredFontSize(context);

            // Both switches default to true when nothing has been stored yet.
            boolean isNotification = Tools.getWorldBooleanInformain(
                    "push_setting", true, context,
                    AppConfig.LOCAL_CONTEXT_PK_NAME);
            boolean isAlarm = Tools.getWorldBooleanInformain(
                    "alarmSetting", true, context,
                    AppConfig.LOCAL_CONTEXT_PK_NAME);

            String fontName = getFontSizeName(fontType);

            view.setSettings(fontName, isNotification, isAlarm);
        }
    }

    /**
     * 选择字号
     */
    public void setFontSize(int desc, int pos) {

        FontSizeSetting.setFontSize(context.getApplicationContext(), desc);

        if (view != null) {
            view.setTextSizeText(getFontSizeName(desc));
        }


    }

    /**
     * 通知栏
     */
    public void setPushEnabled(Context context, boolean isSetting) {
        // This write uses the context argument rather than the presenter's own field, unlike
        // setAlarmEnabled.
        Tools.setWorldBooleaninformain("push_setting",
                isSetting, context, AppConfig.LOCAL_CONTEXT_PK_NAME);
    }

    /**
     * 定时提醒
     */
    public void setAlarmEnabled(boolean  isSetting) {
        Tools.setWorldBooleaninformain("alarmSetting",
                isSetting, context, AppConfig.LOCAL_CONTEXT_PK_NAME);
    }
}
