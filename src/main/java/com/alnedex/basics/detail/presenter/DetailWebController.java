/*
 * Sets up a DetailWebView when constructed: JavaScript, text zoom from the font setting,
 * scrollbars, and a one-shot 20-second Timer given to the timeout task and both web clients. When
 * the timer fires, WebTimeoutTask posts message 100 to a main-looper handler, which hides the
 * view's loading state. Handler message 5 logs user info through logUserInfo. destroy clears
 * pending messages, then removes and destroys the web view.
 */
package com.alnedex.basics.detail.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alnedex.basics.detail.NewsDetailView;
import com.alnedex.basics.detail.ui.view.DetailWebView;
import com.alnedex.basics.setting.config.FontSizeSetting;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;

import java.util.Timer;

	public class DetailWebController {
		Context context = null;
		NewsDetailView listener = null;
		DetailWebView webView = null;
		private long startTime = 0;
		
		boolean timedOut = false;
		boolean loading = false;
		boolean hasError = false;
		private String url = null;
		long startedAt = 0;
		long lastUpdate = 0;
		/**
		 * 20000 ms, so the timeout message comes 20 seconds after setup.
		 */
		private final int timeoutMillis = 20000;
		
		/**
		 * Bound to the main looper so that messages sent from the Timer thread are handled on the
		 * UI thread.
		 */
		Handler handler = new WebMessageHandler(this, Looper.getMainLooper());

		public DetailWebController(Context context, NewsDetailView listener, DetailWebView webView) {
			this.context = context;
			this.listener = listener;
			this.webView = webView;

			setupWebView();
		}

		private void setupWebView() {
			if (null != webView) {
				WebSettings settings = webView.getSettings();
				
				/**
				 * 当url中包含163.com时, 禁止JS, 否则允许JS运行
				 * */
				if (StringTools.isNotEmpty(url) &&  url.contains("163.com")) {
					settings.setJavaScriptEnabled(false);
				} else {
					settings.setJavaScriptEnabled(true);
				}

				applyTextZoom();

				webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
				webView.setVerticalScrollBarEnabled(false);
				webView.setHorizontalScrollBarEnabled(false);
				webView.setDrawingCacheEnabled(true);

				
				
				try{
					// 超时任务
					final Timer timeoutTimer = new Timer();
					// Passes the timer itself so the task can cancel it after firing.
					timeoutTimer.schedule(new WebTimeoutTask(this, timeoutTimer), timeoutMillis);
	
					webView.setWebViewClient(new WebPageClient(this,timeoutTimer));
					
					try {
						webView.setWebChromeClient(new ProgressChromeClient(this,timeoutTimer));
					} catch (NullPointerException e) {
						e.printStackTrace();
					}
	
					// Downloads are handed to another app as a view intent rather than fetched
					// here.
					webView.setDownloadListener(new DownloadStartListener());
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
		}

		/**
		 * Maps font size to zoom on SDK 16 and up: 15→93, 16→100, 17→106, 18→112, any other
		 * value→106. Below that it uses the TextSize steps SMALLEST through LARGER, with NORMAL as
		 * the default.
		 */
		public void applyTextZoom() {
			WebSettings settings = webView.getSettings();
			int fontSize = FontSizeSetting.getInstance(context).getFontSizeValue(context);

			switch (fontSize) {
			case 15:
				if (Build.VERSION.SDK_INT > 15) {
					settings.setTextZoom(93);
				} else {
					settings.setTextSize(WebSettings.TextSize.SMALLEST);
				}
				break;
			case 16:
				if (Build.VERSION.SDK_INT > 15) {
					settings.setTextZoom(100);
				} else {
					settings.setTextSize(WebSettings.TextSize.SMALLER);
				}
				break;
			case 17:
				if (Build.VERSION.SDK_INT > 15) {
					settings.setTextZoom(106);
				} else {
					settings.setTextSize(WebSettings.TextSize.NORMAL);
				}
				break;
			case 18:
				if (Build.VERSION.SDK_INT > 15) {
					settings.setTextZoom(112);
				} else {
					settings.setTextSize(WebSettings.TextSize.LARGER);
				}
				break;
			default:
				if (Build.VERSION.SDK_INT > 15) {
					settings.setTextZoom(106);
				} else {
					settings.setTextSize(WebSettings.TextSize.NORMAL);
				}
				break;
			}
		}

		/**
		 * Called by the handler for message 5; logs only a non-empty string.
		 */
		protected void logUserInfo(String userinfo) {
			if (StringTools.isNotEmpty(userinfo)) {
				LogTools.showLogH("传递用户信息及手机信息:____"+ userinfo);
			}
		}

	
		private class DownloadStartListener implements DownloadListener {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype, long contentLength) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				context.startActivity(intent);
			}
		}

		public void transcodeUrl(String title, String source, String time, String url) {
			// url is passed for both of the last two arguments.
			webView.transcodeWithUrl(title, source, time, url, url);
		}
		
		
		public void destroy() {
			// Drops a pending timeout message so it cannot reach the listener after teardown.
			handler.removeCallbacksAndMessages(null);
			if (null != listener) {
				listener = null;
			}

			try {
				if (webView != null) {
					// Child views are removed before the WebView is destroyed.
					webView.removeAllViews();
					webView.destroy();
					webView = null;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
}
