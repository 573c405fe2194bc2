/*
 * Runs 100 ms after initData: asks the controller to load all sources and marks infoState as
 * loading.
 */
package com.alnedex.basics.rss.ui;

class ManagerLoadRunnable implements Runnable {

	final RssManagerActivity activity;

	ManagerLoadRunnable(RssManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.subscriptionManager.loadAllSources();
		activity.infoState = 1;
	}
}
