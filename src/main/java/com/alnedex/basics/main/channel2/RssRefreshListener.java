/*
 * On a swipe refresh, sends handler code 3 and, unless dynamicShown is set, requests the RSS
 * dynamic content under "qrss", as RssAutoLoadRunnable does.
 */
package com.alnedex.basics.main.channel2;

import android.support.v4.widget.SwipeRefreshLayout;

class RssRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final RssChannelFragment fragment;

    RssRefreshListener(RssChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.handler.sendEmptyMessage(3);
        if (!fragment.dynamicShown) {
            fragment.loadDynamic("qrss");
        }
    }
}
