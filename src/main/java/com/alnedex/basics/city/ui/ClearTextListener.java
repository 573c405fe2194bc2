/*
 * Clears the search field on tap; the resulting text change starts a search with an empty query,
 * which restores the full list.
 */
package com.alnedex.basics.city.ui;

import android.view.View;

class ClearTextListener implements View.OnClickListener {
	final CityListActivity activity;

	ClearTextListener(CityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
        activity.searchInput.setText("");
	}
}
