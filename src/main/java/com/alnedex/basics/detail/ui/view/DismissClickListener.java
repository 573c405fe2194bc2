/*
 * Dismisses the owning popup, with its exit animation, whenever the attached view is clicked.
 */
package com.alnedex.basics.detail.ui.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final DetailSettingPopup owner;

	DismissClickListener(DetailSettingPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
	}
}
