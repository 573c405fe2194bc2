/*
 * Opens the more menu from the header's right button through the detail callback, and does nothing
 * while that callback is null.
 */
package com.alnedex.basics.web;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final WebActivity activity;

    MoreClickListener(WebActivity webActivity) {
        activity = webActivity;
    }

    public void onClick(View view) {
        if (activity.detailCallback != null) {
            activity.detailCallback.bindHeader(activity.header);
        }
    }
}
