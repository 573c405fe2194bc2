/*
 * Closes the about-us screen when the view it is attached to is clicked.
 */
package com.alnedex.basics.setting.ui;

import android.view.View;

/**
 * finish的监听事件
 */

class FinishClickListener implements View.OnClickListener {
    final AboutUsActivity activity;

    FinishClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
