/*
 * Handles a tap on the report dialog. The four reasons store a code from 1 to 4 in the popup's
 * informType and log a statistics event whose label joins the inform text with the reason text.
 * Cancel only closes the dialog. After a reason is chosen, the dialog stays open with a network
 * toast if there is no connection. Otherwise the dialog and popup close, the code goes to the
 * StateSetter and a success toast appears.
 */
package com.alnedex.basics.detail.ui.view;

import android.app.Dialog;
import android.view.View;

import com.alnedex.basics.R;
import com.alnedex.basics.manager.StatisticsManager;
import com.alnedex.basics.enums.PageType;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.se.tools.NetWorkUtil;

class InformTypeClickListener implements View.OnClickListener {
	/**
	 * owner.owner is the popup that holds informType, context and listener.
	 */
	final InformClickListener owner;
	final Dialog dialog;

	InformTypeClickListener(InformClickListener informclick, Dialog dialog) {
		this.owner = informclick;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.inform_type_ad:
			owner.owner.informType = 1;
			StatisticsManager.getInstance(
					owner.owner.context.getApplicationContext())
					.onEvent(
							PageType.PAGE_B,
							owner.owner.context
									.getString(R.string.inform)
									+ owner.owner.context
											.getString(R.string.comm_inform_type_ad));
			break;
		case R.id.inform_type_indecent:
			owner.owner.informType = 2;
			StatisticsManager.getInstance(
					owner.owner.context.getApplicationContext())
					.onEvent(
							PageType.PAGE_B,
							owner.owner.context
									.getString(R.string.inform)
									+ owner.owner.context
											.getString(R.string.comm_inform_type_indecent));
			break;
		case R.id.inform_type_content_error:
			owner.owner.informType = 3;
			StatisticsManager.getInstance(
					owner.owner.context.getApplicationContext())
					.onEvent(
							PageType.PAGE_B,
							owner.owner.context
									.getString(R.string.inform)
									+ owner.owner.context
											.getString(R.string.comm_inform_type_content_error));
			break;
		case R.id.inform_type_pseudoscience:
			owner.owner.informType = 4;
			StatisticsManager.getInstance(
					owner.owner.context.getApplicationContext())
					.onEvent(
							PageType.PAGE_B,
							owner.owner.context
									.getString(R.string.inform)
									+ owner.owner.context
											.getString(R.string.comm_inform_type_pseudoscience));
			break;
		case R.id.inform_type_cancel:
			dialog.dismiss();
			// Returns early, so cancelling skips the network check and changes no state.
			return;
		}
		// informType has already been stored and logged by this point, even when the network check
		// fails.
		if (!NetWorkUtil
				.isNetworkAvailable(owner.owner.context)) {
			ToastHelper.showToast(owner.owner.context, R.string.network_exception);
		} else {
			dialog.dismiss();
			owner.owner.dismiss();
			if (owner.owner.listener != null) {
				// The reason code is passed on through setCommentCount.
				owner.owner.listener
						.setCommentCount(owner.owner.informType);

			}
			ToastHelper.showToast(v.getContext(), R.string.comm_inform_success);
		}
	}
}
