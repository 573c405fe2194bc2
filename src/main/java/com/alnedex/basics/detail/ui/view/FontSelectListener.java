/*
 * Saves the chosen font-size value through FontSizeSetting and passes the same value to the
 * popup's StateSetter.
 */
package com.alnedex.basics.detail.ui.view;

import com.alnedex.basics.setting.config.FontSizeSetting;
import com.alnedex.basics.ui.FontSelectView;

class FontSelectListener implements FontSelectView.OnSelectListener {
	final DetailSettingPopup owner;

	FontSelectListener(DetailSettingPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onSelect(int value) {
		FontSizeSetting
				.getInstance(owner.context.getApplicationContext());
		FontSizeSetting.setFontSize(owner.context.getApplicationContext(),
				value);
		if (owner.listener != null) {
			// The raw selector value is passed on unchanged through setLikeCount.
			owner.listener.setLikeCount(value);
		}
	}
}
