/*
 * Dismisses the clear-history confirmation dialog and leaves the history untouched. It is wired to
 * that dialog's positive button, which carries the cancel label.
 */
package com.alnedex.basics.search.ui;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final ClearHistoryClickListener parent;
	
	CancelDialogListener(ClearHistoryClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
