/*
 * Turns a downloaded channel list into the main pager's tabs, or shows the refresh hint when the
 * download fails. It writes straight into the ContentView's titles and fragments lists, then
 * passes both to the pager adapter and tab strip and selects the first page. A failure with no
 * network also posts message 101 to the ContentView handler.
 */
package com.alnedex.basics.main.ui;

import android.view.View;

import com.alnedex.basics.main.channel2.ChannelFragment;
import com.alnedex.basics.main.channel2.ChannelFragment2;
import com.alnedex.basics.main.channel2.ChannelFragment3;
import com.alnedex.basics.main.channel2.RssChannelFragment;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.Channel;
import com.alnedex.se.tools.NetWorkUtil;

import java.util.List;

class ChannelLoadCallback extends DownloadCallback {

    final ContentView contentView;

    ChannelLoadCallback(ContentView contentView) {
        this.contentView = contentView;
    }

    /**
     * Appends to the existing titles and fragments without clearing them, so it expects empty
     * lists on first load. Titles follow list order, but fragments do not: for ids [-1, 5, -2] the
     * fragments become [ChannelFragment2(0), ChannelFragment3(2), ChannelFragment(1)] while the
     * titles stay in order 0, 1, 2.
     */
    public void showChannels(List<Channel> channels) {
        if (contentView.refreshHint != null && contentView.refreshHint.getVisibility() == View.VISIBLE) {
            contentView.refreshHint.setVisibility(View.GONE);
            contentView.refreshHint.setState(0);
        }

        for (int i=0; i<channels.size(); i++) {
            Channel channel = (Channel) channels.get(i);
            contentView.titles.add(channel.getName());
            if (channel.getId() == -1) {
                // Id -1 is always inserted at the front, whatever its index i in the channel list.
                contentView.fragments.add(0, ChannelFragment2.newInstance(i));
            } else if (channel.getId() == -2) {
                // Inserting at index 1 needs at least one fragment already in the list; otherwise
                // List.add throws IndexOutOfBoundsException.
                contentView.fragments.add(1, ChannelFragment3.newInstance(i));
            }else if(channel.getId() == -3){
                contentView.fragments.add(RssChannelFragment.newInstance(i));
            } else {
                contentView.fragments.add(ChannelFragment.newInstance(channel, i));
            }
        }

        contentView.tabStrip.setFadeEnabled(true);
        contentView.pagerAdapter.setFragments(contentView.fragments);
        contentView.pagerAdapter.setTitles(contentView.titles);
        // Both the adapter and the tab strip are refreshed after the new lists are set, so tabs
        // and pages are rebuilt from the same data.
        contentView.tabStrip.notifyDataSetChanged();
        contentView.pagerAdapter.notifyDataSetChanged();
        contentView.viewPager.setCurrentItem(0);
    }

    @Override
    public void onFailure(String message) {
        contentView.refreshHint.setVisibility(View.VISIBLE);
        contentView.refreshHint.setState(0);
        if (contentView.getContext() != null && NetWorkUtil.getAPNType(contentView.getContext()) == NetWorkUtil.netType.noneNet) {
            contentView.handler.sendEmptyMessage(101);
        }
    }

    @Override
    public void onSuccess(Object object) {
        // Unchecked cast; a success payload that is not a List throws ClassCastException here.
        List<Channel> channels = (List<Channel>) object;
        showChannels(channels);
    }

}
