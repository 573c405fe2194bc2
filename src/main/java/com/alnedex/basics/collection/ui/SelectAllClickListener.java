/*
 * Select-all button handler, active only in edit mode.
 */
package com.alnedex.basics.collection.ui;

import android.view.View;

import com.alnedex.basics.R;

class SelectAllClickListener implements View.OnClickListener {
	final CollectionActivity activity;

	SelectAllClickListener(CollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.editMode) {
			// A tag of true means the button offers select all. The label and tag are flipped
			// first, then the selection is toggled and the delete button count is redrawn.
			if ((Boolean) activity.selectAllButton.getTag()) {
				activity.selectAllButton
						.setText(R.string.collection_select_all_cancel);
				activity.selectAllButton.setTag( false);
			} else {
				activity.selectAllButton
						.setText(R.string.collection_select_all);
				activity.selectAllButton.setTag( true);
			}

			activity.toggleSelectAll();
			activity.updateDeleteButton();
		}
	}
}
