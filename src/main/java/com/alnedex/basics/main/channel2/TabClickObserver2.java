/*
 * Handles notifications posted under "tab_onclick". When the clicked position is this fragment's
 * channelIndex and the page is visible, it scrolls to the top and asks the handler to reload page
 * 1.
 */
package com.alnedex.basics.main.channel2;

import android.os.Bundle;

import com.alnedex.basics.rss.subscription.RssIdStore;
import com.alnedex.se.tools.StringTools;

import java.util.Observable;
import java.util.Observer;

class TabClickObserver2 implements Observer {

    final RssChannelFragment fragment;

    TabClickObserver2(RssChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void update(Observable observable, Object o) {
        // The payload must be a Bundle; a missing "position" reads as 0.
        int position = ((Bundle) o).getInt("position", 0);
        if (position == fragment.channelIndex && fragment.getUserVisibleHint()) {
            fragment.recyclerView.scrollToPosition(0);
            // The spinner (message 8) appears only when subscription ids are stored, while message
            // 3 is sent either way.
            if (fragment.getActivity()!=null && !StringTools.isEmpty(RssIdStore.getIds(fragment.getActivity()))) {
                fragment.handler.sendEmptyMessage(8);
            }
            fragment.handler.sendEmptyMessage(3);
        }
    }
}
