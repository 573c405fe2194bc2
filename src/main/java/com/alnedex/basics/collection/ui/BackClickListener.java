/*
 * Back button handler. In edit mode it only leaves edit mode; otherwise it closes the activity.
 */
package com.alnedex.basics.collection.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final CollectionActivity activity;

	BackClickListener(CollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.editMode) {
			activity.exitEditMode();
		} else {
			activity.finish();
		}
	}
}
