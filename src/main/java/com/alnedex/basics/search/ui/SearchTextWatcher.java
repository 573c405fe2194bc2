/*
 * Shows the delete button while the search box holds text and hides it when the box is empty,
 * updating on every text change.
 */
package com.alnedex.basics.search.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alnedex.se.tools.StringTools;

class SearchTextWatcher implements TextWatcher {
	final SearchOnLineActivity activity;
	
	SearchTextWatcher(SearchOnLineActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		s.toString().substring(start, start + count);
		
		// The whole text is checked, not just the changed range, so deleting the last character
		// hides the button.
		if (StringTools.isEmpty(s.toString())) {
			activity.deleteButton.setVisibility(View.GONE);
		} else {
			activity.deleteButton.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}
}
