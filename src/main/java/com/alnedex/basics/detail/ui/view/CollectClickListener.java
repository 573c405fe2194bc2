/*
 * Toggles the popup's collected state when the collect icon is clicked. It first applies guards
 * that show a toast and stop: no network, content type 4, or allowComment of 1. It then applies a
 * one-second debounce. If a click passes, it logs a statistics event, flips the icon, text and
 * colour, and reports the change through setLiked. It then shows a toast and dismisses the popup
 * with its exit animation.
 */
package com.alnedex.basics.detail.ui.view;

import android.view.View;

import com.alnedex.basics.R;
import com.alnedex.basics.manager.StatisticsManager;
import com.alnedex.basics.enums.PageType;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.se.tools.NetWorkUtil;

class CollectClickListener implements View.OnClickListener {
	final DetailSettingPopup owner;

	CollectClickListener(DetailSettingPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (!NetWorkUtil.isNetworkAvailable(owner.context)) {
			ToastHelper.showToast(owner.context, R.string.network_exception);
		} else if (owner.contentType == 4) {
			ToastHelper.showToast(owner.context, R.string.collect_enable);
		} else if (owner.allowComment == 1) {
			ToastHelper.showToast(owner.context, R.string.comm_enable_collect);
		} else if (Math.abs(System.currentTimeMillis() - owner.lastClickTime) > 1000) {
			owner.lastClickTime = System.currentTimeMillis();
			StatisticsManager.getInstance(
					owner.context.getApplicationContext()).onEvent(
					PageType.PAGE_B,
					owner.context.getApplicationContext().getString(
							R.string.collected));
			if (!owner.collected) {
				if (owner.listener != null) {
					owner.listener.setLiked(true);
				}
				owner.collectIcon
						.setImageResource(R.drawable.detail_bottom_collection_selector);
				owner.collectText.setText(owner.context
						.getString(R.string.collected));
				owner.collectText.setTextColor(owner.context.getResources()
						.getColor(R.color.drawer_content_recommend_item_checked));
				owner.collected = true;
				ToastHelper.showToast(owner.context, R.string.comm_collect_success);
			} else {
				owner.collected = false;
				owner.collectIcon
						.setImageResource(R.drawable.detail_bottom_uncollection_selector);
				owner.collectText.setText(owner.context
						.getString(R.string.un_collected));
				owner.collectText.setTextColor(owner.context.getResources()
						.getColor(R.color.drawer_content_item_normal));
				if (owner.listener != null) {
					owner.listener.setLiked(false);
				}
				ToastHelper.showToast(owner.context, R.string.comm_collect_cancel);
			}
			// Runs the animated dismiss; the popup closes only when the exit animation ends.
			owner.dismiss();
		}
	}
}
