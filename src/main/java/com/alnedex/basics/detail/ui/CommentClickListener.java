/*
 * Opens the comment screen for the current article when its detail allows comments, and otherwise
 * shows a toast that commenting is unavailable. All of its state comes from the activity behind
 * the WebViewCallback it is given.
 */
package com.alnedex.basics.detail.ui;

import android.view.View;

import com.alnedex.basics.R;
import com.alnedex.basics.news.NewsHelper;
import com.alnedex.basics.util.TimeUtils;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.se.model.FlowNewsinfo;

class CommentClickListener implements View.OnClickListener {
	final NewsDetailWebViewActivity.WebViewCallback parent;

	CommentClickListener(NewsDetailWebViewActivity.WebViewCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {

		// An allow_comment value that parses to 0 is what permits commenting here; a detail that
		// is still null falls through to the toast branch.
		if (parent.activity.newsDetail != null && TimeUtils.parseInt(parent.activity.newsDetail.getAllow_comment()) == 0) {
			FlowNewsinfo newsinfo = new FlowNewsinfo();
			newsinfo.setTitle(parent.activity.contentTitle);
			newsinfo.setSrc(parent.activity.contentSrc);
			// The content type string is parsed as hex before it is stored on the news info.
			newsinfo.setType(TimeUtils.parseHex(parent.activity.contentType));
			newsinfo.setId(parent.activity.contentId);
			NewsHelper.openComments(parent.activity.context, newsinfo, parent.activity.commentCount, TimeUtils.parseInt(parent.activity.newsDetail.getAllow_comment()));
		} else {
			ToastHelper.showToast(parent.activity.context, parent.activity.getString(R.string.comm_enable_commenting));
		}

	}
}
