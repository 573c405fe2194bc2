/*
 * Mirrors page-load progress from the WebView into the activity's progress bar, keeping the bar
 * visible below 100 and hiding it at 100 or more.
 */
package com.alnedex.basics.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
    final WebActivity activity;

    ProgressChromeClient(WebActivity webActivity) {
        activity = webActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        activity.progressBar.setProgress(progress);
        activity.progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }
}
