/*
 * Once loading has finished and a header callback exists, a click adds the activity's foot bar as
 * a header view through that callback; otherwise it does nothing.
 */
package com.alnedex.basics.detail.ui;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {
	final NewsDetailWebViewActivity.WebViewCallback parent;

	HeaderClickListener(NewsDetailWebViewActivity.WebViewCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		if (parent.activity.loadingView.getVisibility() == View.GONE && parent.activity.headerCallback != null) {
			parent.activity.headerCallback.addHeaderView((View) parent.activity.footBar);
		}
	}
}
