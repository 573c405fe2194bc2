package com.alnedex.basics.web;

import android.webkit.WebViewClient;

/**
 * Keeps links opened from the page inside WebActivity's WebView (WebViewClient's default).
 */
class WebPageClient extends WebViewClient {
    WebPageClient(WebActivity webActivity) {
    }
}
