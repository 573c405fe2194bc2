/*
 * Refreshes comments through the activity's comment callback when the detail passed at
 * construction allows commenting, and otherwise shows the commenting-unavailable toast.
 */
package com.alnedex.basics.detail.ui;

import android.view.View;

import com.alnedex.basics.R;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.se.model.ZZNewsDetail;
import com.alnedex.se.tools.StringTools;

class CommentEnableClickListener implements View.OnClickListener {
	final NewsDetailWebViewActivity.WebViewCallback parent;
	final ZZNewsDetail detail;

	CommentEnableClickListener(NewsDetailWebViewActivity.WebViewCallback parent, ZZNewsDetail detail) {
		this.parent = parent;
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		// Commenting counts as allowed only for the exact string "0"; an empty value, or no
		// comment callback yet, falls through to the toast.
		if (parent.activity.commentCallback != null && !StringTools.isEmpty(detail.getAllow_comment()) && "0".equals(detail.getAllow_comment())) {
			parent.activity.commentCallback.onRefresh();
		} else {
			ToastHelper.showToast(parent.activity.context, parent.activity.getString(R.string.comm_enable_commenting));
		}
	}
}
