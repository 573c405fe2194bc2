/*
 * Turns the raw JSON reply of a channel list request into a Channels object and reports the result
 * to the caller's callback. A reply counts as good only when it parses and holds at least one
 * channel. For a good reply, the new chash is saved under "channel_chash" for the next update
 * call.
 */
package com.alnedex.se.biz;

import android.content.Context;

import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.Channels;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.Tools;

import org.json.JSONObject;

/**
 * Used for channel list requests sent while the uid was already ready. The waiting case uses
 * ChannelListJsonCallback instead.
 */
class ChannelListCallback extends DownloadCallback {
    final ChannelBiz channelBiz;
    final DownloadCallback callback;
    final Context context;

    ChannelListCallback(ChannelBiz channelBiz, DownloadCallback callback, Context context) {
        this.channelBiz = channelBiz;
        this.callback = callback;
        this.context = context;
    }

    public void handleChannelResponse(JSONObject jsonObject) {
        LogTools.showLog("alnedex", "新服务器频道列表 jsonobject = " + jsonObject);

        Channels channels = Channels.parse(jsonObject);
        // An empty channel list is reported as a failure, with the raw JSON added to the message,
        // even when parsing worked.
        if (null != channels && channels.getChannels().size() > 0) {
            if (null != callback) {
                // The chash is saved only when a callback is present, so a request made with a
                // null callback does not update the stored value.
                Tools.setInformain("channel_chash", channels.getChash(), context);
            }
            // Unlike the calls around it, this success call is made without a null check on
            // callback.
            callback.onSuccess(channels);
        } else {
            if (null != callback) {
                callback.onFailure("返回数据异常！" + jsonObject);
            }
        }
    }

    @Override
    public void onFailure(String error) {
        LogTools.showLog("alnedex", "新服务器频道列表 onFailure  " + error);
        if (null != callback) {
            callback.onFailure(error);
        }

    }

    @Override
    public void onSuccess(Object jsonObject) {

        // The HTTP layer is expected to deliver a JSONObject here. Any other type makes the cast
        // throw ClassCastException.
        handleChannelResponse((JSONObject) jsonObject);
    }

}
