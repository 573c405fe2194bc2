/*
 * Handles the header's left button: it steps the page back through web history and offers a close
 * text, or finishes the activity once there is no history left.
 */
package com.alnedex.basics.web;

import android.view.View;

import com.alnedex.basics.R;

class BackClickListener implements View.OnClickListener {
    final WebActivity activity;

    BackClickListener(WebActivity webActivity) {
        activity = webActivity;
    }

    public void onClick(View view) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
            activity.header.showCloseText(activity.getString(R.string.close_text), new CloseClickListener(BackClickListener.this));
        } else {
            activity.finish();
        }
    }
}
