/*
 * Handles the data manager's rss_sub_option_success notifications registered by
 * RssManagerActivity: it reads the channel and subscribe value from the Bundle, applies them to
 * the activity's categories through the controller, and redraws the selected category.
 */
package com.alnedex.basics.rss.ui;

import android.os.Bundle;

import com.alnedex.basics.rss.model.RssInfo;

import java.util.Observable;
import java.util.Observer;

class RssObserver implements Observer {

	final RssManagerActivity activity;

	RssObserver(RssManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void update(Observable observable, Object data) {
		// Null or non-Bundle data is ignored entirely.
		if ((data != null) && (data instanceof Bundle)) {
			Bundle bundle = (Bundle) data;
			RssInfo info = bundle.getParcelable("rss_info");
			int sub = bundle.getInt("rss_sub");
			if (activity.subscriptionManager != null) {
				activity.subscriptionManager.updateLocalList(info, activity.categories, sub, false);
			}
			// Runs even without a controller, redrawing unchanged data.
			activity.selectCategory(activity.selectedCategory);
		}
	}
}
