/*
 * Handles the retry tap on the RssInfoActivity refresh hint: once loader, channel and handler are
 * all set, it hides the action bar, sets the hint to state 1 and reloads 200 ms later through
 * InfoRefreshRunnable.
 */
package com.alnedex.basics.rss.ui;

import android.view.View;

import com.alnedex.basics.ui.RefreshHintView;

class InfoRefreshListener implements RefreshHintView.RefreshListener {

    final RssInfoActivity activity;

    InfoRefreshListener(RssInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if ((activity.loader != null) && (activity.rssInfo != null) && (activity.handler != null)) {
            activity.actionBarLayout.setVisibility(View.GONE);
            activity.refreshHintView.setState(1);
            activity.handler.postDelayed(new InfoRefreshRunnable(this), 200);
        }
    }
}
