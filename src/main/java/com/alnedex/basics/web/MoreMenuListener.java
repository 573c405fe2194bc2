/*
 * Carries out the more menu's three actions for the web activity: reload the page through the
 * detail callback, open the current URL in another app, or copy it to the clipboard.
 */
package com.alnedex.basics.web;

import android.content.Intent;
import android.net.Uri;

import com.alnedex.basics.detail.ui.view.TopMorePopupWindow;

class MoreMenuListener implements TopMorePopupWindow.MoreActionListener {
    final WebActivity activity;

    MoreMenuListener(WebActivity webActivity) {
        activity = webActivity;
    }

    public void onRefresh() {
        if (activity.detailCallback != null) {
            // In this activity's callback, hideHeader reloads the WebView, so refresh means
            // reload.
            activity.detailCallback.hideHeader();
        }
    }

    public void onOpen() {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.setData(Uri.parse(activity.url));
        activity.startActivity(i);
    }

    public void onCopy() {
        activity.copyToClipboard(activity.url);
    }

}
