/*
 * Forwards WebView load progress to the host controller's listener through onCommentCount with a
 * floor of 10, so 4 is passed as 10. From 30 it stops the shared timer. At 100 it calls
 * onLoadFailed and stores the time elapsed since host.startedAt in host.lastUpdate.
 */
package com.alnedex.basics.detail.presenter;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Timer;

class ProgressChromeClient extends WebChromeClient {
	final DetailWebController host;
	final Timer timer;
	
	ProgressChromeClient(DetailWebController host, Timer timer) {
		this.host = host;
		this.timer = timer;
	}
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress < 10) {
			host.listener.onCommentCount(10);
		} else {
			host.listener.onCommentCount(newProgress);
		}
		if (newProgress >= 30 && null != timer) {
			timer.cancel();
			timer.purge();
		}
		if (newProgress >= 100) {
			host.listener.onLoadFailed();
			host.lastUpdate = System.currentTimeMillis() - host.startedAt;
		}
		super.onProgressChanged(view, newProgress);
	}
}
