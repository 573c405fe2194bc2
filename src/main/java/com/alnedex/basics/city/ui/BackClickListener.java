/*
 * Closes the city list on a back-button tap, hiding the soft keyboard from the search field first
 * so it does not linger after finish.
 */
package com.alnedex.basics.city.ui;

import android.view.View;

import com.alnedex.basics.util.KeyboardUtils;

class BackClickListener implements View.OnClickListener {
	final CityListActivity activity;

	BackClickListener(CityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		KeyboardUtils.hideKeyboard(activity.searchInput, activity.context);
		activity.finish();
	}

}
