/*
 * Handles a retry from the refresh hint view. With no network it shows a toast and resets the hint
 * to state 0; otherwise it sends handler code 3.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.basics.R;
import com.alnedex.basics.ui.RefreshHintView;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.se.tools.NetWorkUtil;

class ChannelRefreshHintListener implements RefreshHintView.RefreshListener {

    final ChannelFragment fragment;

    ChannelRefreshHintListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // When getActivity returns null the network check is skipped and code 3 is sent.
        if (fragment.getActivity() != null && NetWorkUtil.getAPNType(fragment.getActivity()) == NetWorkUtil.netType.noneNet) {
            ToastHelper.showToast(fragment.getActivity(), fragment.getString(R.string.no_network));
            fragment.refreshHintView.setState(0);
        } else {
            fragment.handler.sendEmptyMessage(3);
        }
    }
}
