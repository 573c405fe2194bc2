/*
 * Drives the toolbar back icon from the activity's pageState: 4 shows results again as state 3,
 * other non-zero states finish if launched with a keyword or else reset, and 0 finishes.
 */
package com.alnedex.basics.search.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final SearchOnLineActivity activity;
	
	BackClickListener (SearchOnLineActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.pageState == 4) {
			activity.showResults(SearchOnLineActivity.RESULT_PAGE);
			activity.pageState = 3;	//result page
		} else if (activity.pageState != 0) {
			if (activity.launchedWithKeyword) {
				activity.finish();
			} else {
				activity.resetSearch();
			}
		} else if (activity.pageState == 0) {
			activity.finish();
		}
	}
}
