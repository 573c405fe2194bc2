/*
 * Bridges transcoder results to the view; this may run on the worker thread or on the caller's,
 * and the Handler moves the outcome to its own thread.
 */
package com.alnedex.transcode.view;

import com.alnedex.transcode.presenter.TranscodeCallback;

class WebViewCallback implements TranscodeCallback{
    final TranscodeWebView webView;

    WebViewCallback(TranscodeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onResult(final String info, final String content) {
        webView.mJson = info;
        webView.mContent = content;
        if (webView.mJson != null) {
            webView.mHandler.sendEmptyMessage(TranscodeWebView.LOAD_SUCESS);
        } else {
            webView.mHandler.sendEmptyMessage(TranscodeWebView.LOAD_FAIL);
        }

    }
}
