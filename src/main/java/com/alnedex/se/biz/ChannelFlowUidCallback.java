package com.alnedex.se.biz;

import com.alnedex.se.callback.ActionCallback;
import com.alnedex.se.callback.DownloadCallback;

/**
 * This sends the channel feed request once the uid arrives, with the count, channelId and mid
 * from the first call.
 */
class ChannelFlowUidCallback implements ActionCallback {

    final ChannelBiz channelBiz;
final  DownloadCallback callback;
final int count;
final int   channelId;
final String mid;

        ChannelFlowUidCallback(ChannelBiz channelBiz, DownloadCallback callback, int count, int channelId, String mid) {

        this.channelBiz = channelBiz;
        this.callback = callback;
        this.count = count;
        this.channelId = channelId;
        this.mid = mid;
        }

@Override
public void onSuccess() {

        // The caller's callback receives the feed response directly.
        channelBiz.agreeMentImplVolley.queryChannelFlows(callback,count, channelId,mid);
        }

@Override
public void onFailure() {
        if(null != callback){
        callback.onFailure("uid request error!");
        }

        }
        };
