/*
 * Passes a subscribe toggle made in the channel adapter to the controller, which updates the
 * activity's categories, then reselects the current category so infos and both adapters show the
 * change.
 */
package com.alnedex.basics.rss.ui;

import com.alnedex.basics.rss.adapter.RssInfoAdapter;
import com.alnedex.basics.rss.model.RssInfo;

class SubscribeChangeListener implements RssInfoAdapter.OnSubscribeChangeListener {

    final RssManagerActivity activity;

    SubscribeChangeListener(RssManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribeChanged(RssInfo info, int subscribe, boolean editMode) {
        if (activity.subscriptionManager != null) {
            activity.subscriptionManager.updateLocalList(info, activity.categories, subscribe, editMode);
        }
        // Runs even without a controller, redrawing unchanged data.
        activity.selectCategory(activity.selectedCategory);
    }
}
