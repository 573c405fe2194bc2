/*
 * Rebuilds the pager's tabs from a freshly downloaded channel list, replacing the current ones in
 * place. It empties the ContentView's titles and fragments lists and refills them with the same id
 * rules as the first load. It then hands them to the adapter and tab strip, but does not change
 * the selected page or the fade setting. On failure it shows the refresh hint without checking the
 * network.
 */
package com.alnedex.basics.main.ui;

import android.view.View;

import com.alnedex.basics.main.channel2.ChannelFragment;
import com.alnedex.basics.main.channel2.ChannelFragment2;
import com.alnedex.basics.main.channel2.ChannelFragment3;
import com.alnedex.basics.main.channel2.RssChannelFragment;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.Channel;

import java.util.List;

class ChannelReloadCallback extends DownloadCallback {

    final ContentView contentView;

    ChannelReloadCallback(ContentView contentView) {
        this.contentView = contentView;
    }

    /**
     * 换取channel
     */
    public void replaceChannels(List<Channel> channels) {

        if (contentView.refreshHint != null && contentView.refreshHint.getVisibility() == View.VISIBLE) {
            contentView.refreshHint.setVisibility(View.GONE);
            contentView.refreshHint.setState(0);
        }

        // Calling removeAll with the list itself removes every element, leaving the list empty but
        // the same object the adapter already holds.
        contentView.titles.removeAll(contentView.titles);
        contentView.fragments.removeAll(contentView.fragments);
        for (int i=0; i<channels.size(); i++) {
            Channel channel = (Channel) channels.get(i);
            contentView.titles.add(channel.getName());

            // Ids -1 and -2 go to fixed positions 0 and 1, id -3 and all other ids are appended.
            // Position 1 needs at least one fragment already present.
            if (channel.getId() == -1) {

                contentView.fragments.add(0, ChannelFragment2.newInstance(i));

            } else if (channel.getId() == -2) {
                contentView.fragments.add(1, ChannelFragment3.newInstance(i));
            } else if (channel.getId() == -3) {

                contentView.fragments.add(RssChannelFragment.newInstance(i));
            } else {
                contentView.fragments.add(ChannelFragment.newInstance(channel, i));

            }

        }
        contentView.pagerAdapter.setFragments(contentView.fragments);
        contentView.pagerAdapter.setTitles(contentView.titles);
        contentView.tabStrip.notifyDataSetChanged();
        contentView.pagerAdapter.notifyDataSetChanged();

    }

    @Override
    public void onFailure(String message) {
        contentView.refreshHint.setVisibility(View.VISIBLE);
        contentView.refreshHint.setState(0);
    }

    @Override
    public void onSuccess(Object object) {
        // Unchecked cast; a payload that is not a List throws ClassCastException.
        List<Channel> channels = (List<Channel>) object;
        replaceChannels(channels);
    }

}
