/*
 * Handles the delete choice of the confirmation dialog. It dismisses the dialog and, when any item
 * is selected, asks the manager to delete the selection, with AfterDeleteCallback updating the
 * screen afterwards.
 */
package com.alnedex.basics.collection.ui;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final CollectionActivity activity;

	ConfirmDeleteListener(CollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();

		if (activity.manager.getSelectedCount() > 0) {
			activity.manager.deleteSelected(new AfterDeleteCallback(this));

		}
	}
}
