/*
 * Switches the title bar into search mode on a tap: it shows the search field, its underline and
 * the clear button, hides the title and the search button itself, then focuses the field and opens
 * the keyboard. Once the field is visible, further taps change nothing, and the search button is
 * hidden in any case.
 */
package com.alnedex.basics.city.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedex.basics.util.KeyboardUtils;

class SearchButtonListener implements View.OnClickListener {

	final CityListActivity activity;
	final EditText searchInput;
	final TextView title;
	final ImageView clearButton;
	final ImageView searchButton;

	SearchButtonListener(CityListActivity activity, EditText searchInput,
			TextView title, ImageView xButton, ImageView searchButton) {
		this.activity = activity;
		this.searchInput = searchInput;
		this.title = title;
		this.clearButton = xButton;
		this.searchButton = searchButton;
	}

	@Override
	public void onClick(View v) {
		if (searchInput.getVisibility() == View.GONE) {
			searchInput.setVisibility(View.VISIBLE);
			activity.searchLine.setVisibility(View.VISIBLE);
			title.setVisibility(View.GONE);
			clearButton.setVisibility(View.VISIBLE);
			activity.searchInput.requestFocus();
			searchButton.setVisibility(View.GONE); // the search button will
													// hiden when the mode is
													// set to search input
			KeyboardUtils.showKeyboard(activity.searchInput, activity.context);
		}
	}
}
