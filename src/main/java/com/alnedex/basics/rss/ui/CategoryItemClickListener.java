/*
 * Forwards a tap on a row of the category list to RssManagerActivity.selectCategory with the
 * tapped position, which refills the channel list on the right.
 */
package com.alnedex.basics.rss.ui;

import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    final RssManagerActivity activity;

    CategoryItemClickListener(RssManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectCategory(position);
    }
}
