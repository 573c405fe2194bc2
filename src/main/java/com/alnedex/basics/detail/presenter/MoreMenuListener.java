/*
 * Handles the three top more-menu actions for DetailActionController. Refresh hides the header
 * through the controller's listener, which is null after commitCollectionState. Open starts an
 * ACTION_VIEW intent for the URL captured when the menu was first built. Copy goes through
 * copyText.
 */
package com.alnedex.basics.detail.presenter;

import android.content.Intent;
import android.net.Uri;

import com.alnedex.basics.detail.ui.view.TopMorePopupWindow;
import com.alnedex.se.tools.StringTools;

class MoreMenuListener implements TopMorePopupWindow.MoreActionListener {
	final DetailActionController presenter;
	final String url;

	MoreMenuListener(DetailActionController presenter, String url) {
		this.presenter = presenter;
		this.url = url;
	}

	@Override
	public void onRefresh() {
		if (null != presenter.listener) {
			presenter.listener.hideHeader();
		}
	}

	@Override
	public void onOpen() {
		// An empty URL makes Open do nothing.
		if (!StringTools.isEmpty(url)) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			presenter.context.startActivity(intent);
		}
	}

	@Override
	public void onCopy() {
		presenter.copyText(url);
	}
}
