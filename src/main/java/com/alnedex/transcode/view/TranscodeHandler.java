/*
 * Runs on the Looper current when the view built it, so the view loads the transcode page or falls
 * back to mUrl on that thread. Other codes are ignored.
 */
package com.alnedex.transcode.view;

import android.os.Handler;
import android.os.Message;

class TranscodeHandler extends Handler{
    final TranscodeWebView webView;
    TranscodeHandler(TranscodeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case TranscodeWebView.LOAD_SUCESS:
                webView.TranscodeSuncess();
                break;
            case TranscodeWebView.LOAD_FAIL:
                webView.TranscodeFail();
                break;
        }
    }
}
