/*
 * On a swipe refresh, sends handler code 3. Unless adShown is already set, it also requests the
 * channel's dynamic content again under "qcn" plus the channel id.
 */
package com.alnedex.basics.main.channel2;

import android.support.v4.widget.SwipeRefreshLayout;

class ChannelRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ChannelFragment fragment;

    ChannelRefreshListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.handler.sendEmptyMessage(3);
        if (!fragment.adShown) {
            fragment.loadDynamic("qcn" + fragment.channel.getId());
        }
    }
}
