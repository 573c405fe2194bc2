/*
 * Handles the network channel download for ChannelRepository.fetchChannels. On success it treats
 * the whole catalogue, with the three fixed channels prepended, as the subscription: it saves
 * their ids in order, sorts the list and hands it on. Failures are forwarded to the wrapped
 * callback. The raw JSON is then written to all_channel.txt, which loadLocalChannels reads on a
 * later fetch.
 */
package com.alnedex.basics.channel.data;

import com.alnedex.basics.util.FileHelper;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.Channel;
import com.alnedex.se.model.Channels;
import com.alnedex.se.tools.Tools;

class ChannelsLoadCallback extends DownloadCallback {

    final ChannelRepository repository;
    final DownloadCallback callback;

    ChannelsLoadCallback(ChannelRepository repository, DownloadCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    public void onChannelsLoaded(Channels channels) {
        if (channels != null && channels.getChannels() != null) {
            // Prepending before numbering gives the fixed channels sorts 0, 1 and 2, and their ids
            // lead the saved string as c-1--c-2--c-3--.
            channels.getChannels().addAll(0, repository.getFixedChannels());

            StringBuilder builder = new StringBuilder();
            for(int i = 0; i < channels.getChannels().size(); i++) {
                builder.append("c" + channels.getChannels().get(i).getId() + "--");
                channels.getChannels().get(i).setSort(i);
            }

            Tools.setInformain("sub_channel", builder.toString(), repository.context);
            Tools.setBooleaninformain("is_sub_channel", true, repository.context);

            repository.sortChannels(channels.getChannels());

            if (callback != null) {
                callback.onSuccess(channels.getChannels());
            }
        } else {
            if (callback != null) {
                callback.onFailure("get channel fail");
            }
        }

        // The cache is written whenever channels is non-null, even after a failure was reported
        // because its list was null.
        if (channels != null) {
            FileHelper.writeFile(repository.context, "all_channel.txt", channels.getOrignalJson());
        }
    }

    @Override
    public void onFailure(String exception) {
        if(callback != null) {
            callback.onFailure(exception);
        }
    }

    @Override
    public void onSuccess(Object channels) {
        onChannelsLoaded((Channels)channels);
    }
}
