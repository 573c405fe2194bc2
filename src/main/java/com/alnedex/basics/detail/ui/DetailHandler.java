/*
 * Main-thread Handler that drives the detail screen through message codes. One code marks the
 * content ready and loads it; others show the loading view, add an error footer to the network
 * error layout, or reveal the footer and scroll view. Unknown codes are ignored.
 */
package com.alnedex.basics.detail.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alnedex.basics.ui.XFooterView;
import com.alnedex.se.tools.DensityUtil;

class DetailHandler extends Handler {
	final NewsDetailWebViewActivity activity;

	DetailHandler(NewsDetailWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// RefreshHintListener sends this code to reload; contentReady is set before loadContent so
		// that a later 104 message can reveal the scroll view.
		case 100:
			activity.contentReady = true;
			activity.loadContent();
			break;
		case 101:
			if (activity.loadingView != null) {
				activity.loadingView.setVisibility(View.VISIBLE);
				activity.loadingView.setState(0);
			}
			break;
		case 102:
			if (activity.loadingView != null) {
				activity.loadingView.setVisibility(View.VISIBLE);
				activity.loadingView.setState(0);
			}
			if (activity.netErrorLayout != null) {
				activity.netErrorLayout.setVisibility(View.VISIBLE);
				// The footer height is 48dp, converted to pixels for the current screen density.
				XFooterView footerView = new XFooterView(activity.context, DensityUtil.dip2px(activity.context, 48.0F));
				footerView.setState(4);
				activity.netErrorLayout.addView(footerView);
			}
			break;
		case 103:
			if (activity.loadingView != null) {
				activity.loadingView.setVisibility(View.VISIBLE);
				activity.loadingView.setState(0);
			}
			break;
		case 104:
			if (activity.footLayout != null) {
				activity.footLayout.setVisibility(View.VISIBLE);
			}
			// The scroll view is revealed and reset to the top only after message 100 has marked
			// the content ready.
			if (activity.contentReady && activity.scrollView != null) {
				activity.scrollView.setVisibility(View.VISIBLE);
				activity.scrollView.smoothScrollTo(0, 0);
			}
			break;
		default:
			break;
		}
	}

}
