/*
 * Toggles the liked state for this news id. The debounce is checked first and then the network;
 * the timestamp is updated only after the network check passes, so an offline tap does not start
 * the one-second wait. A change flips the icon and flag and updates the application's flow id set.
 * It also notifies the StateSetter, logs an event and dismisses the popup.
 */
package com.alnedex.basics.detail.ui.view;

import android.view.View;

import com.alnedex.basics.R;
import com.alnedex.basics.application.PiFlowApplication;
import com.alnedex.basics.manager.StatisticsManager;
import com.alnedex.basics.enums.PageType;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.se.tools.NetWorkUtil;

class LikeClickListener implements View.OnClickListener {
	final DetailSettingPopup owner;

	LikeClickListener(DetailSettingPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (Math.abs(System.currentTimeMillis() - owner.lastClickTime) > 1000) {
			if (!NetWorkUtil.isNetworkAvailable(owner.context)) {
				ToastHelper.showToast(owner.context, R.string.network_exception);
			} else {
				owner.lastClickTime = System.currentTimeMillis();
				if (owner.liked) {
					owner.likeIcon
							.setImageResource(R.drawable.detail_bottom_unlike_selector);
					owner.liked = false;
					PiFlowApplication.getInstance()
							.removeFlowId(owner.newsId);
				} else {
					owner.likeIcon
							.setImageResource(R.drawable.detail_bottom_like_selector);
					owner.liked = true;
					PiFlowApplication.getInstance()
							.addFlowId(owner.newsId);
					// A toast is shown only when liking, not when unliking.
					ToastHelper.showToast(v.getContext(), R.string.first_bottom_text);
				}

				if (owner.listener != null) {
					// The new liked value is passed through setExpanded.
					owner.listener.setExpanded(owner.liked);
				}
				StatisticsManager.getInstance(
						owner.context.getApplicationContext()).onEvent(
						PageType.PAGE_B,
						owner.context.getApplicationContext().getString(
								R.string.changeFlowAppear));
				owner.dismiss();
			}
		}
	}
}
