/*
 * Handles taps on the refresh hint. With no network it shows a toast and resets the hint to state
 * 0. Otherwise it sets state 1 and posts message 100 to the ContentView handler, the same message
 * ContentViewObserver sends.
 */
package com.alnedex.basics.main.ui;

import com.alnedex.basics.R;
import com.alnedex.basics.ui.RefreshHintView;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.se.tools.NetWorkUtil;

class RefreshHintClickHandler implements RefreshHintView.RefreshListener {

    final ContentView contentView;

    RefreshHintClickHandler(ContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onRefresh() {
        if (contentView.getContext() != null && NetWorkUtil.getAPNType(contentView.getContext()) == NetWorkUtil.netType.noneNet) {
            ToastHelper.showToast(contentView.getContext(), contentView.getContext().getString(R.string.no_network));
            contentView.refreshHint.setState(0);
        } else {
            contentView.refreshHint.setState(1);
            contentView.handler.sendEmptyMessage(100);
        }
    }

}
