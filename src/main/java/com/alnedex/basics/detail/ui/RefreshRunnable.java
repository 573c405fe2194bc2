/*
 * Runnable that dismisses the comment detail activity's praise popup when run.
 */
package com.alnedex.basics.detail.ui;

class RefreshRunnable implements Runnable {
	final NewsCommDetailActivity activity;

	RefreshRunnable(NewsCommDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dismissPraisePopup();
	}
}
