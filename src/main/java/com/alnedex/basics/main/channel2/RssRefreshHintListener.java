/*
 * Handles a retry from the RSS tab's hint view. With no network it shows a toast and resets the
 * hint to state 0. Otherwise it refreshes if an RSS channel exists, and if not, it either reloads
 * the recommended list or resends the grid messages.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.basics.R;
import com.alnedex.basics.ui.RefreshHintView;
import com.alnedex.basics.util.ToastHelper;
import com.alnedex.se.tools.NetWorkUtil;

class RssRefreshHintListener implements RefreshHintView.RefreshListener {

    final RssChannelFragment fragment;

    RssRefreshHintListener(RssChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.getActivity() != null && NetWorkUtil.getAPNType(fragment.getActivity()) == NetWorkUtil.netType.noneNet) {
            ToastHelper.showToast(fragment.getActivity(), fragment.getString(R.string.no_network));
            fragment.refreshHintView.setState(0);
        } else {
            // Without an RSS channel, loadRecommendRss runs while rssLoaded is false. Once
            // rssLoaded is true, it sends code 10 when gridLoaded is set, and otherwise 8 then 9,
            // just as RssLoadCallback does.
            if (!fragment.hasRssChannel()) {
                if (!fragment.rssLoaded) {
                    fragment.loadRecommendRss();
                } else {
                    if (fragment.gridLoaded) {
                        fragment.handler.sendEmptyMessage(10);
                    } else if (fragment.handler != null) {
                        fragment.handler.sendEmptyMessage(8);
                        fragment.handler.sendEmptyMessage(9);
                    }
                }
            } else {
                fragment.handler.sendEmptyMessage(3);
            }
        }
    }
}
