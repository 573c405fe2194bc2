/*
 * On a swipe refresh, sends message 3 to the fragment's handler, and reloads the dynamic header
 * with loc only while dynamicAdded is still false.
 */
package com.alnedex.basics.main.channel2;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    final ChannelFragment3 fragment;

    RefreshListener2(ChannelFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.handler.sendEmptyMessage(3);
        if (!fragment.dynamicAdded) {
            fragment.loadDynamic("loc");
        }
    }
}
