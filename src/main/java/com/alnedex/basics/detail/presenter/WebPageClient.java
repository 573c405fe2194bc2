/*
 * Tracks a page load for DetailWebController by writing its hasError, timedOut and loading flags
 * and notifying its listener. onPageStarted clears timedOut, and onReceivedError sets hasError and
 * stops the timer. onPageFinished sets timedOut only when no error was seen, turns image loading
 * on, stops the timer and picks the JavaScript setting from the URL.
 */
package com.alnedex.basics.detail.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import com.alnedex.se.tools.NetWorkUtil;
import com.alnedex.se.tools.StringTools;
import com.alnedex.transcode.view.TranscodeWebViewClient;

import java.util.Timer;

class WebPageClient extends TranscodeWebViewClient {
	final DetailWebController host;
	final Timer timer;
	
	WebPageClient(DetailWebController host, Timer timer) {
		this.host = host;
		this.timer = timer;
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		if (!host.hasError) {
			host.timedOut = true;
		}
		super.onPageFinished(view, url);
		if (!host.webView.getSettings().getLoadsImagesAutomatically()) {
			host.webView.getSettings().setLoadsImagesAutomatically(true);
		}
		if (null != timer) {
			timer.cancel();
			timer.purge();
		}
		// 搜狐、新浪页面关闭 JavaScript，网易（163.com）页面保持原有设置
		if(StringTools.isNotEmpty(url)&&(url.contains("sohu")||url.contains("sina"))){
			host.webView.getSettings().setJavaScriptEnabled(false);
		}else if(!StringTools.isNotEmpty(url)||!url.contains("163.com")){
			host.webView.getSettings().setJavaScriptEnabled(true);
		}
		
		host.listener.onLoadComplete();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		host.timedOut = false;
		
		if (!NetWorkUtil.isNetworkAvailable(host.context.getApplicationContext())) {
			host.listener.showLoading();
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		host.listener.hideLoading();
		if (null != timer) {
			timer.cancel();
			timer.purge();
		}
		host.hasError = true;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.removeAllViews();
		// Each path loads the URL exactly once: loading or timedOut loads it here, and the else
		// branch loads it only when both are false. Returning true stops the WebView's own
		// handling.
		if (host.loading || host.timedOut) {
			view.loadUrl(url);
		}
		if (host.loading) {
			host.loading = false;
			// Reached only on the first override while loading is set, which is then cleared. A
			// URL starting with tel, such as tel:10086, also opens the dialer, and a failure to
			// start it is caught and printed.
			if(url.indexOf("tel")==0){//电话
				try {
					Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(url));
					host.context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			if (!host.loading && !host.timedOut) {
				view.loadUrl(url);
			}
		}

		return true;
	}
}
