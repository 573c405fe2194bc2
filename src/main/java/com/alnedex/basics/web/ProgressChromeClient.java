package com.alnedex.basics.web;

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

    }
}
