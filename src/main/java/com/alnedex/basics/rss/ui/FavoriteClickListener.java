/*
 * Toggles the subscription of the RssInfoActivity's current channel on click: it asks RssIdStore
 * whether the channel id is stored and passes the opposite to the loader.
 */
package com.alnedex.basics.rss.ui;

import android.view.View;

import com.alnedex.basics.rss.subscription.RssIdStore;

class FavoriteClickListener implements View.OnClickListener {

    final RssInfoActivity activity;

    FavoriteClickListener(RssInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a loader the tap is ignored.
        if (activity.loader != null) {
            activity.loader.setSubscribed(activity.rssInfo, !RssIdStore.containsId(activity.context.getApplicationContext(), activity.rssInfo.getId()));
        }
    }
}
