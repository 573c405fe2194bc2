/*
 * Click handler attached to the list footer; onFootClick has an empty body, so footer clicks cause
 * no action.
 */
package com.alnedex.basics.collection.ui;

import com.alnedex.basics.ui.XFooterView;

class FooterClickListener implements XFooterView.OnFootClickListener {
	final CollectionActivity activity;

	FooterClickListener(CollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFootClick() {
	}
}
