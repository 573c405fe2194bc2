/*
 * Confirms clearing: it dismisses the dialog first, then asks the presenter held by the clicked
 * history list to clear the history.
 */
package com.alnedex.basics.search.ui;

import android.content.DialogInterface;

class ConfirmClearHistoryListener implements DialogInterface.OnClickListener {
	final ClearHistoryClickListener parent;
	
	ConfirmClearHistoryListener(ClearHistoryClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		parent.historyList.historyPresenter.clearHistory();
	}
}
