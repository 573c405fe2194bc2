/*
 * Handles the channel list reply for a request sent after a uid wait, in the same way as
 * ChannelListCallback. The difference is that it reads the caller's callback and the Context from
 * the ChannelUidCallback that made it. A reply counts as good when it parses and has at least one
 * channel. A good reply's chash is then saved under "channel_chash".
 */
package com.alnedex.se.biz;

import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.Channels;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.Tools;

import org.json.JSONObject;

class ChannelListJsonCallback extends DownloadCallback {
    final ChannelUidCallback parent;

    ChannelListJsonCallback(ChannelUidCallback parent) {
        this.parent = parent;
    }

    public void handleChannelResponse(JSONObject jsonObject) {
        LogTools.showLog("alnedex", "新服务器频道列表 jsonobject = " + jsonObject);

        Channels channels = Channels.parse(jsonObject);
        if (null != channels && channels.getChannels().size() > 0) {
            // The saved chash uses the Context captured when the original call had to wait for a
            // uid.
            if (null != parent.callback) {
                Tools.setInformain("channel_chash", channels.getChash(), parent.context);
            }
            // Success goes to the callback held by the parent ChannelUidCallback, so it reaches
            // the original caller.
            parent.callback.onSuccess(channels);
        } else {
            if (null != parent.callback) {
                parent.callback.onFailure("返回数据异常！" + jsonObject);
            }
        }
    }

    @Override
    public void onFailure(String error) {
        LogTools.showLog("alnedex", "新服务器频道列表 onFailure  " + error);
        if (null != parent.callback) {
            parent.callback.onFailure(error);
        }

    }

    @Override
    public void onSuccess(Object jsonObject) {

        handleChannelResponse((JSONObject) jsonObject);
    }

}
