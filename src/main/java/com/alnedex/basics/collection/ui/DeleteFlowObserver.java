/*
 * Observer registered under "delete_collection_flow" that refreshes the list after deletions made
 * elsewhere.
 */
package com.alnedex.basics.collection.ui;

import android.os.Bundle;

import java.util.Observable;
import java.util.Observer;

class DeleteFlowObserver implements Observer {
	final CollectionActivity activity;

	DeleteFlowObserver(CollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void update(Observable observable, Object data) {
		// Acts only on Bundle payloads when the manager reports a change, and clears that flag
		// afterwards so a repeated notification does nothing. An emptied list switches to the
		// empty view.
		if (data != null && data instanceof Bundle) {
			if (activity.manager.isChanged()) {
				activity.itemCount = activity.manager.getNewsCount();
				if (activity.itemCount == 0) {
					activity.deactivateSelection();
					activity.showEmpty();
					activity.hideFooter();
				}
				activity.adapter.notifyDataSetChanged();
				activity.manager.setChanged(false);
			}
		}
	}
}
