/*
 * Callback contract for editing channels: on top of OnStateChangeListener, it reports a channel
 * being removed, added or moved, and both final lists.
 */
package com.alnedex.basics.channel;

import com.alnedex.basics.base.OnStateChangeListener;
import com.alnedex.se.model.Channel;

import java.util.List;

/**
 * 频道编辑回调接口
 */
public interface ChannelEditListener extends OnStateChangeListener {

    void removeChannel(int toPosition);

    void addChannel(int position, Channel channel);

    void onChannelsChanged(List<Channel> subList, List<Channel> unsubList);

    void onChannelMoved(int oldPosition, Channel channel);
}
