/*
 * On a tap, shows the delete dialog for the selected count, but only in edit mode with selection
 * active and one or more items selected.
 */
package com.alnedex.basics.collection.ui;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
  final CollectionActivity activity;

  LoadMoreClickListener(CollectionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    if (activity.editMode && activity.selectionActive
        && activity.manager.getSelectedCount() > 0) {
      activity.showDeleteDialog(activity.manager.getSelectedCount());
    }
  }
}
