/*
 * Starts FlowShareActivity to share the current article, passing the title, source and time from
 * the activity and a link from the detail given at construction.
 */
package com.alnedex.basics.detail.ui;

import android.content.Intent;
import android.view.View;

import com.alnedex.se.model.ZZNewsDetail;
import com.alnedex.se.tools.StringTools;

class ShareIntentClickListener implements View.OnClickListener {
	final NewsDetailWebViewActivity.WebViewCallback parent;
	final ZZNewsDetail detail;

	ShareIntentClickListener(NewsDetailWebViewActivity.WebViewCallback parent, ZZNewsDetail detail) {
		this.parent = parent;
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(parent.activity.context, FlowShareActivity.class);
		intent.putExtra("share_title", parent.activity.contentTitle);
		intent.putExtra("share_source", parent.activity.contentSrc);
		intent.putExtra("share_time", parent.activity.contentTime);
		// The share URL is preferred, and an empty one falls back to the article's plain URL.
		if (!StringTools.isEmpty(detail.getShare_url())) {
			intent.putExtra("share_url", detail.getShare_url());
		} else {
			intent.putExtra("share_url", detail.getUrl());
		}
		parent.activity.startActivity(intent);
	}
}
