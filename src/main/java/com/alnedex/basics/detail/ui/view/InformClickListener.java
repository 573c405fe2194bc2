/*
 * Opens a bottom-aligned dialog listing report reasons, subject to the popup's shared one-second
 * debounce. A single InformTypeClickListener handles all five options in the dialog, telling them
 * apart by view id.
 */
package com.alnedex.basics.detail.ui.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alnedex.basics.R;
import com.alnedex.basics.manager.StatisticsManager;
import com.alnedex.basics.enums.PageType;
import com.alnedex.se.tools.DeviceConfig;

class InformClickListener implements View.OnClickListener {
	final DetailSettingPopup owner;

	InformClickListener(DetailSettingPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The debounce uses the same timestamp as the collect and like buttons.
		if (Math.abs(System.currentTimeMillis() - owner.lastClickTime) > 1000) {
			owner.lastClickTime = System.currentTimeMillis();
			final Dialog dlg = new Dialog(owner.context,
					R.style.detail_more_setting_dialog);
			View dlgV = LayoutInflater.from(owner.context).inflate(
					R.layout.ya_comm_msetting_inform_option_dialog, null);
			InformTypeClickListener informTypeClickListener = new InformTypeClickListener(
					this, dlg);

			View v1 = dlgV.findViewById(R.id.inform_type_ad);
			View v2 = dlgV.findViewById(R.id.inform_type_indecent);
			View v3 = dlgV.findViewById(R.id.inform_type_content_error);
			View v4 = dlgV.findViewById(R.id.inform_type_pseudoscience);
			View v5 = dlgV.findViewById(R.id.inform_type_cancel);
			v1.setOnClickListener(informTypeClickListener);
			v2.setOnClickListener(informTypeClickListener);
			v3.setOnClickListener(informTypeClickListener);
			v4.setOnClickListener(informTypeClickListener);
			v5.setOnClickListener(informTypeClickListener);

			dlg.setContentView(dlgV);
			Window window = dlg.getWindow();
			// The dialog sits at the bottom of the screen with no horizontal offset and spans the
			// device width.
			window.setGravity(Gravity.BOTTOM);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.x = 0;
			lp.width = DeviceConfig.getDeviceWidth();
			dlg.show();
		}
		// This statistics event sits outside the debounce check, so it is recorded on every click,
		// even ignored ones.
		StatisticsManager.getInstance(owner.context.getApplicationContext()).onEvent(
				PageType.PAGE_B,
				owner.context.getApplicationContext().getString(
						R.string.inform));
	}
}
