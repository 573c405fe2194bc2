/*
 * Blocks network images while any page loads, including the local transcode page and fallbacks,
 * and unblocks them when it finishes, so text renders first. The null checks guard the settings
 * access.
 */
package com.alnedex.transcode.view;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class TranscodeWebViewClient extends WebViewClient {

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (view != null && view.getSettings() != null) {
            view.getSettings().setBlockNetworkImage(true);
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (view != null && view.getSettings() != null) {
            view.getSettings().setBlockNetworkImage(false);
        }
        super.onPageFinished(view, url);
    }

}
