/*
 * Opens the comment screen for the current article with its comment count and comment permission,
 * building a news info from the activity's title, source, type and id.
 */
package com.alnedex.basics.detail.ui;

import android.view.View;

import com.alnedex.basics.news.NewsHelper;
import com.alnedex.basics.util.TimeUtils;
import com.alnedex.se.model.FlowNewsinfo;

class ShareClickListener implements View.OnClickListener {
	final NewsDetailWebViewActivity activity;

	ShareClickListener(NewsDetailWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Nothing happens until the detail has loaded; unlike CommentClickListener, no
		// allow_comment check is made here.
		if (activity.newsDetail != null) {
			FlowNewsinfo newsinfo = new FlowNewsinfo();
			newsinfo.setTitle(activity.contentTitle);
			newsinfo.setSrc(activity.contentSrc);
			newsinfo.setType(TimeUtils.parseHex(activity.contentType));
			newsinfo.setId(activity.contentId);
			NewsHelper.openComments(activity.context, newsinfo, activity.commentCount, TimeUtils.parseInt(activity.newsDetail.getAllow_comment()));
		}
	}
}
