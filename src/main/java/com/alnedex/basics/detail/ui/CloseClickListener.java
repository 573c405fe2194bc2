/*
 * Finishes the detail activity when its view is clicked, closing the screen.
 */
package com.alnedex.basics.detail.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final NewsDetailWebViewActivity activity;

	CloseClickListener(NewsDetailWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
