/*
 * Waits for a uid on behalf of a channel list request, keeping the caller's callback, Context and
 * chash. When the uid arrives it sends the list request with a ChannelListJsonCallback, and when
 * the uid fails it reports a fixed error.
 */
package com.alnedex.se.biz;

import android.content.Context;

import com.alnedex.se.callback.ActionCallback;
import com.alnedex.se.callback.DownloadCallback;

class ChannelUidCallback implements ActionCallback {
         final ChannelBiz channelBiz;
         final  DownloadCallback callback;
         final Context context;
         final int chash ;

    ChannelUidCallback(ChannelBiz channelBiz, DownloadCallback callback, Context context, int chash) {

        this.channelBiz = channelBiz;
        this.callback = callback;
        this.context = context;
        this.chash = chash;
    }

    @Override
    public void onSuccess() {

        // The request goes straight to the HTTP helper with the saved chash. Its reply handler
        // reads callback and context from this object.
        channelBiz.agreeMentImplVolley.getChannelList(new ChannelListJsonCallback(this), chash);
    }

    @Override
    public void onFailure() {
        if(null != callback){
            callback.onFailure("uid request error!");
        }

    }
};
