package com.alnedex.se.biz;

import com.alnedex.se.callback.ActionCallback;
import com.alnedex.se.callback.DownloadCallback;

/**
 * This sends the channel feed request once the uid arrives, with the channelId, page and keyword
 * from the first call.
 */
class ChannelFlowUidCallback implements ActionCallback {

    final ChannelBiz channelBiz;
final  DownloadCallback callback;
final int channelId;
final int   page;
final String keyword;

        ChannelFlowUidCallback(ChannelBiz channelBiz, DownloadCallback callback, int channelId, int page, String keyword) {

        this.channelBiz = channelBiz;
        this.callback = callback;
        this.channelId = channelId;
        this.page = page;
        this.keyword = keyword;
        }

@Override
public void onSuccess() {

        // The caller's callback receives the feed response directly.
        channelBiz.agreeMentImplVolley.queryChannelFlows(callback,channelId, page,keyword);
        }

@Override
public void onFailure() {
        if(null != callback){
        callback.onFailure("uid request error!");
        }

        }
        };
