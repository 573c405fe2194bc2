/*
 * Edit button handler that toggles edit mode and does nothing when the list is empty. On entering
 * edit mode it also sets the delete button's count and color.
 */
package com.alnedex.basics.collection.ui;

import android.view.View;

class EditClickListener implements View.OnClickListener {
	final CollectionActivity activity;

	EditClickListener(CollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (activity.manager.getNewsCount() > 0) {
			if (!activity.editMode) {
				activity.enterEditMode(1);
				activity.updateDeleteButton();
			} else {
				activity.exitEditMode();
			}
		}
	}
}
