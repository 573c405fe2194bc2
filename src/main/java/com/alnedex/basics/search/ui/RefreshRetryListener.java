/*
 * Retries the search from the refresh hint. It is ignored while a search is in flight, and warns
 * and keeps the hint visible in state 0 when the box is empty. Otherwise it searches the trimmed
 * text.
 */
package com.alnedex.basics.search.ui;

import android.view.View;

import com.alnedex.basics.R;
import com.alnedex.basics.ui.RefreshHintView;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.se.tools.StringTools;

class RefreshRetryListener implements RefreshHintView.RefreshListener {
	final SearchOnLineActivity activity;
	
	RefreshRetryListener(SearchOnLineActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		// isSearchBusy is cleared in showResult when a response arrives.
		if (activity.isSearchBusy) {
			return;
		}
		String text = activity.searchEdit.getText().toString();
		if (StringTools.isEmpty(text)) {
			ToastHelper.showToast(activity, R.string.search_no_text_warn);
			if (activity.refreshContainer != null && activity.refreshHintView != null) {
				activity.refreshContainer.setVisibility(View.VISIBLE);
				activity.refreshHintView.setState(0);
			}
			return;
		}
		activity.search(text.trim());
	}	
}
