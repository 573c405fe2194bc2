/*
 * Runs a search when the keyboard's action key is pressed. Any of six IME actions reads the search
 * box, warns on empty text, or else hides the keyboard and searches the trimmed text. Returning
 * true marks those actions as handled; other action ids return false, so the system applies its
 * default.
 */
package com.alnedex.basics.search.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.se.tools.StringTools;

/**
 * Search关键字active monitor, "Search"/"Go"action
 *
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchOnLineActivity activity;

    SearchEditorActionListener(SearchOnLineActivity activity) {
		this.activity = activity;
	}
    
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_ACTION_GO:
		case EditorInfo.IME_ACTION_SEARCH:
		case EditorInfo.IME_ACTION_SEND:
		case EditorInfo.IME_ACTION_NEXT:
		case EditorInfo.IME_ACTION_DONE:
		case EditorInfo.IME_ACTION_PREVIOUS:
			// The empty check reads the activity's search box, while the search uses v's text.
			// These are the same box, because the activity attaches this listener to searchEdit.
			String keyword = activity.searchEdit.getText().toString();
			if (StringTools.isEmpty(keyword)) {
				ToastHelper.showToast(activity, R.string.search_no_text_warn);
			} else {
				InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				// isActive() without an argument reports whether the input method is active for
				// any view.
				if (inputManager.isActive()) {
					inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
				}
				String text = v.getText().toString();
				activity.search(text.trim());
			}
                break;
            default:
                return false;
        }
        return true;
    }
}
