/*
 * Opens the RSS entry at the tapped grid position through NewsHelper.openRssInfo, using the
 * fragment's activity.
 */
package com.alnedex.basics.main.channel2;

import android.view.View;
import android.widget.AdapterView;

import com.alnedex.basics.news.NewsHelper;
import com.alnedex.basics.rss.model.RssInfo;

class RssItemClickListener implements AdapterView.OnItemClickListener {

    final RssChannelFragment fragment;

    RssItemClickListener(RssChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View view, int position, long arg3) {
        // The position must fall inside the adapter's list: with 4 entries, only 0 through 3 pass.
        // Null entries are skipped, so a missing or empty list does nothing.
        if (fragment.gridAdapter != null && fragment.gridAdapter.getRssList() != null && fragment.gridAdapter.getRssList().size() > 0 && position >= 0 && position <= fragment.gridAdapter.getRssList().size() - 1) {
            if (fragment.gridAdapter.getRssList().get(position) != null) {
                NewsHelper.openRssInfo(fragment.getActivity(), (RssInfo) fragment.gridAdapter.getRssList().get(position));
            }
        }
    }
}
