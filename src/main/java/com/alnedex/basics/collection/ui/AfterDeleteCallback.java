/*
 * Runs after the manager finishes deleting the selected items. With no items left it leaves edit
 * mode, hides the footer and list, and shows the empty view. Otherwise it refreshes the delete
 * button's count. The adapter is notified in both cases.
 */
package com.alnedex.basics.collection.ui;

import android.view.View;

import com.alnedex.basics.collection.request.CollectionManager;

class AfterDeleteCallback implements CollectionManager.ClearCallback {
	final ConfirmDeleteListener listener;

	AfterDeleteCallback(ConfirmDeleteListener listener) {
		this.listener = listener;
	}

	@Override
	public void onDone() {
		if (listener.activity.manager.getNewsCount() == 0) {
			listener.activity.exitEditMode();
			listener.activity.hideFooter();
			listener.activity.emptyView.setVisibility(View.VISIBLE);
			listener.activity.listView.setVisibility(View.GONE);
		} else {
			listener.activity.updateDeleteButton();
		}
		listener.activity.adapter.notifyDataSetChanged();
	}
}
