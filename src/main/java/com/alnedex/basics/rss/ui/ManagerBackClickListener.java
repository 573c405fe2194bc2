/*
 * Closes the RssManagerActivity when the back icon is clicked, by calling finish on it.
 */
package com.alnedex.basics.rss.ui;

import android.view.View;

class ManagerBackClickListener implements View.OnClickListener {

	final RssManagerActivity activity;

	ManagerBackClickListener(RssManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
