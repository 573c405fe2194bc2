/*
 * Turns a choice in the font-size radio group into a size index, hands it to the dialog's
 * presenter and closes the dialog.
 */
package com.alnedex.basics.setting.ui;

import android.widget.RadioGroup;

import com.alnedex.basics.R;
import com.alnedex.se.tools.LogTools;

/**
 * 字体大小改变监听
 */
class TextSizeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final TextSizeDialogFragment dialog;

    TextSizeCheckedListener(TextSizeDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Small, medium, large and extra large map to 0 to 3; an id not listed keeps the default
        // of 1, the medium index.
        int type = 1;
        switch (checkedId) {
            case R.id.dialog_setting_textsize_rb_small:// 小号
                LogTools.showLogL("-----onCheckedChanged  点击了小号-----");
                type = 0;
                break;
            case R.id.dialog_setting_textsize_rb_mid:// 中号
                type = 1;
                LogTools.showLogL("-----onCheckedChanged  点击了中号-----");
                break;
            case R.id.dialog_setting_textsize_rb_big:// 大号
                type = 2;
                LogTools.showLogL("-----onCheckedChanged  点击了大号-----");
                break;
            case R.id.dialog_setting_textsize_rb_bigest:// 超大号

                type = 3;
                LogTools.showLogL("-----onCheckedChanged  点击了超大号-----");
                break;
        }
        // The presenter is called only while the fragment is attached to an activity and a
        // presenter has been set, always with 0 as the second argument; the dialog closes either
        // way.
        if (dialog.getActivity() != null) {
            if (dialog.listener != null) {
                dialog.listener.setFontSize(type, 0);
            }
        }
        dialog.dismiss();
    }
}
