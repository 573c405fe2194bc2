/*
 * WebView client installed by TranscodeWebView; it keeps the view and adds nothing beyond the
 * parent's image blocking.
 */
package com.alnedex.transcode.view;

import android.webkit.WebView;

class TranscodeClient extends TranscodeWebViewClient{
   final TranscodeWebView webView;

   TranscodeClient(TranscodeWebView webView) {
      this.webView = webView;
   }

   @Override
   public void onPageFinished(final WebView webivw, final String url) {
      super.onPageFinished(webivw, url);
   }

}
