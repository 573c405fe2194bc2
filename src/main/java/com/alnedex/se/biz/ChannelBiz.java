/*
 * Loads the channel list and the news for one channel, both gated on a ready uid. The list request
 * sends a chash value: 0 for a full list, or the value saved under "channel_chash" for an update.
 * The reply is handled by ChannelListCallback, or by ChannelListJsonCallback when it first had to
 * wait for a uid, and both save the new chash. The class is a singleton until release clears it.
 */
package com.alnedex.se.biz;

import android.content.Context;

import com.alnedex.se.callback.ActionCallback;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.http.AgreeMentImplVolley;
import com.alnedex.se.model.Channels;
import com.alnedex.se.model.FlowNews;
import com.alnedex.se.tools.Tools;

/**
 * 频道接口类
 */
public class ChannelBiz {

    private static ChannelBiz sourceBiz = null;
    private ActionCallback uidLisener;
    AgreeMentImplVolley agreeMentImplVolley;
    private UidManager uidBiz;


    private ChannelBiz(Context context) {
        agreeMentImplVolley = new AgreeMentImplVolley(context);
        uidBiz = UidManager.getInstance(context);
    }

    /**
     * Despite its name, this returns the shared instance and builds a new one only when none
     * exists or after release.
     */
    public static synchronized ChannelBiz newInstance(Context context) {

        if (null == sourceBiz) {
            sourceBiz = new ChannelBiz(context);
        }
        return sourceBiz;
    }

    public void getChannelList(DownloadCallback<Channels> callback, Context context) {
        // A chash of 0 is sent, as opposed to getChannelListUpdate, which sends the saved value.
        getChannelList(callback, 0, context);
    }

    public void getChannelListUpdate(DownloadCallback<Channels> callback, Context context) {

        // Reads the chash saved after the last good channel reply, or 0 if none was saved yet,
        // which makes the call match getChannelList.
        int chash = Tools.getInformain("channel_chash", 0, context);
        getChannelList(callback, chash, context);

    }


    private void getChannelList(DownloadCallback<Channels> callback, int chash, Context context) {

        if (uidBiz.isUidReady()) {

            // A new response callback is made for each request, carrying the caller's callback and
            // the Context used to save the chash.
            agreeMentImplVolley.getChannelList(new ChannelListCallback(this,callback,context) , chash);

        } else {
            // The chash is captured now, so the request sent after the uid arrives uses the value
            // read before the wait.
            uidLisener = new ChannelUidCallback(this,callback,context,chash);
            uidBiz.requestUid(uidLisener, context);
        }
    }

    /**
     *
     * 获取当前频道下的新闻
     * @param context
     * @param callback
     * @param count
     * @param channelId
     * @param mid
     */
    public void getChannelNews(Context context, DownloadCallback<FlowNews> callback, int count, int channelId,String mid) {

        if (uidBiz.isUidReady()) {

            agreeMentImplVolley.queryChannelFlows(callback, count, channelId,mid);

        } else {
            // ChannelFlowUidCallback sends queryChannelFlows directly once the uid arrives,
            // without a second readiness check.
            uidLisener = new ChannelFlowUidCallback(this,callback,count,channelId,mid);
            uidBiz.requestUid(uidLisener, context);
        }

    }

    /**
     * Clears the static instance so the next newInstance builds a fresh one. It also releases the
     * HTTP helper's Volley client, which this object no longer uses afterwards.
     */
    public void release(){
        sourceBiz = null;
        agreeMentImplVolley.getVolleyHttp().release();
    }
}
