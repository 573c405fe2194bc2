/*
 * Opens the channel tapped in RssManagerActivity's right-hand list through NewsHelper.openRssInfo,
 * using the position directly as an index into infos, which is the list the adapter shows.
 */
package com.alnedex.basics.rss.ui;

import android.view.View;
import android.widget.AdapterView;

import com.alnedex.basics.news.NewsHelper;

class InfoItemOpenListener implements AdapterView.OnItemClickListener {

    final RssManagerActivity activity;

    InfoItemOpenListener(RssManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null list, an out-of-range position or a null entry does nothing.
        if ((activity.infos != null) && (position >= 0) && (position <= activity.infos.size() - 1) && (activity.infos.get(position) != null)) {
            NewsHelper.openRssInfo(activity.context, activity.infos.get(position));
        }
    }
}
