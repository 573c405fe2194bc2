/*
 * Handles the cancel choice of the delete confirmation dialog by dismissing the dialog without
 * touching the selection.
 */
package com.alnedex.basics.collection.ui;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
	final CollectionActivity activity;

	CancelDeleteListener(CollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
	}
}
