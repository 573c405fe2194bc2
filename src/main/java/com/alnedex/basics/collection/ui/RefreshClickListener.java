/*
 * Refresh-hint click handler. It puts the hint into state 1 and posts ActivityRefreshRunnable to
 * run 200 ms later on the calling thread's Looper.
 */
package com.alnedex.basics.collection.ui;

import android.os.Handler;

import com.alnedex.basics.ui.RefreshHintView;

class RefreshClickListener implements RefreshHintView.RefreshListener {
	final CollectionActivity activity;

	RefreshClickListener(CollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshHintView.setState(1);
		new Handler().postDelayed(new ActivityRefreshRunnable(this),
				200);
	}
}
