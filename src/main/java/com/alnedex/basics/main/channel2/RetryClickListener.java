/*
 * Handles the retry action on ChannelFragment3's refresh hint. Without a network it shows a toast
 * and puts the hint back to state 0. Otherwise it sets firstId to "0", so the result replaces the
 * list, and posts message 3.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.basics.R;
import com.alnedex.basics.ui.RefreshHintView;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.se.tools.NetWorkUtil;

class RetryClickListener implements RefreshHintView.RefreshListener {
    final ChannelFragment3 fragment;

    RetryClickListener(ChannelFragment3 channelfragment3) {
        this.fragment = channelfragment3;
    }

    @Override
    public void onRefresh() {
        if (fragment.getActivity() != null && NetWorkUtil.getAPNType(fragment.getActivity()) == NetWorkUtil.netType.noneNet) {
            ToastHelper.showToast(fragment.getActivity(), fragment.getString(R.string.no_network));
            fragment.refreshHintView.setState(0);
            return;
        } else {
            fragment.firstId = "0";
            fragment.handler.sendEmptyMessage(3);
            return;
        }
    }
}
