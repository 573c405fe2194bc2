/*
 * Finishes the web activity on click; the back-key path sets it as the close text's handler.
 */
package com.alnedex.basics.web;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final WebActivity activity;

    FinishClickListener(WebActivity webActivity) {
        activity = webActivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
