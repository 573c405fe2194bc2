package com.alnedex.se;

import android.content.Context;
import android.util.ArrayMap;

import com.alnedex.se.biz.BannerBiz;
import com.alnedex.se.biz.ChannelBiz;
import com.alnedex.se.biz.ConfigBiz;
import com.alnedex.se.biz.NewsBiz2;
import com.alnedex.se.biz.RssBiz;
import com.alnedex.se.biz.UpdateBiz;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.config.CheckPermissions;
import com.alnedex.se.config.Result;
import com.alnedex.se.http.VolleyHttp;
import com.alnedex.se.model.BannerNews;
import com.alnedex.se.model.Channels;
import com.alnedex.se.model.FlowNews;
import com.alnedex.se.model.FlowNewsinfo;
import com.alnedex.se.model.rss.RssByType;
import com.alnedex.se.model.rss.RssInfo;
import com.alnedex.se.model.uiconfig.UiConfig;
import com.alnedex.se.model.up.FunctionData;
import com.alnedex.se.tools.LocationUtils;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Provide a news operation interface
 */
public class PiflowInfoManager {
    public static final String PAGE_A = "PAGE_A";
    public static final String PAGE_B = "PAGE_B";
    private NewsBiz2 newsBiz;
    private UpdateBiz updataBiz;
    private BannerBiz bannerFlowsBiz;
    private ChannelBiz channelBiz;
    private Context mContext;
    private ConfigBiz configBiz;
    private RssBiz rssBizByJson;

    /**
     * A null context fails at once. The application context is preferred because it outlives one
     * Activity. If getApplicationContext throws or returns null, the given context is kept
     * instead.
     */
    public PiflowInfoManager(Context context) {
        if (context == null) {
            throw new RuntimeException("Context can not be null !!!");
        }
        try {
            mContext = context.getApplicationContext();
        } catch (Exception e) {
            LogTools.showLogB("PiflowInfoManager 初始化获取 appContext失败：" + e.getMessage());
            mContext = context;
        }
        if (mContext == null)
            mContext = context;
        // Every biz object is built from the same resolved context, so mContext must be set before
        // these lines run.
        newsBiz = NewsBiz2.getInstance(mContext);
        updataBiz = UpdateBiz.getInstance(mContext);
        bannerFlowsBiz = BannerBiz.getInstance(mContext);
        channelBiz = ChannelBiz.newInstance(mContext);
        rssBizByJson = new RssBiz(mContext);
        configBiz = ConfigBiz.getInstance(mContext);
    }

    public static void destroy() {
    }

    /**
     * Add or remove a subscription
     *
     * @param callback Result callback
     * @param id       id
     * @param isadd    true to add, false to remove
     */
    public void addOrDelete(DownloadCallback<Result> callback, int id, boolean isadd) {
        rssBizByJson.updateSubscription(callback, id, isadd);
    }

    /**
     * Cancel all requests
     */
    public void cancelAllRequest() {
        VolleyHttp.newInstance(mContext).cancelAll();
    }

    /**
     * 投放的广告报点行为
     *
     * @param page      广告位置 eg：{@link PiflowInfoManager#PAGE_A}
     * @param item      json
     * @param longitude 经度
     * @param latitude  维度
     */
    public void clickFunction(String page, String item, String longitude, String latitude) {
        // An empty item or a null page throws before any data is built or reported.
        if (StringTools.isEmpty(item) || page == null)
            throw new RuntimeException("your click data has errors");
        FunctionData clickData = new FunctionData();
        clickData.setItem(item);
        clickData.setPage(page);
        clickData.setTm(System.currentTimeMillis());
        // Location is looked up only when a coordinate is missing and
        // CheckPermissions.PERMISSION_GPS is false. When that flag is true, empty coordinates are
        // passed on unchanged.
        if (StringTools.isEmpty(longitude) || StringTools.isEmpty(latitude)) {
            if (!CheckPermissions.PERMISSION_GPS) {
                LocationUtils.getLocation(mContext);
                longitude = String.valueOf(LocationUtils.longitude);
                latitude = String.valueOf(LocationUtils.latitude);
            }
        }
        updataBiz.reportFunction(clickData, longitude, latitude);
    }

    /**
     * the RSS  subscription
     *
     * @param callback 回调
     * @param count    每页条数，取1-30
     * @param requestType    请求类型
     * @param cids     分类id组合
     */
    public void getAllRssInfoList(DownloadCallback<FlowNews> callback, int count, long requestType, String cids) {
        // The accepted count is 1 to 30 inclusive, so 0 or 31 throws. An empty cids also throws.
        if (count < 1 || count > 30)
            throw new RuntimeException("num is too large!only between 1 to 30");
        if (StringTools.isEmpty(cids)) {
            throw new RuntimeException("rss can not be null !!");
        }
        rssBizByJson.loadAllRssInfo(callback, count, requestType, cids);

    }
    /**
     * Get banner news
     *
     * @param callback Result callback
     * @param num      返回广告个数 1-5
     * @param age      age
     */
    public void getBannerNews(DownloadCallback<BannerNews> callback, int num, int age) {
        // The accepted num is 1 to 5 inclusive. The single | evaluates both int comparisons, which
        // gives the same result as || here.
        if (num <= 0 | num > 5) {
            throw new RuntimeException(" num must >=0 and <=5");
        }
        if (!CheckPermissions.PERMISSION_GPS) {
            LocationUtils.getLocation(mContext);
        }
        // Coordinates always come from LocationUtils, even when getLocation was skipped because of
        // the permission flag. Type and dislikeType are sent as null.
        bannerFlowsBiz.loadBanner(mContext, callback, num, String.valueOf(LocationUtils.longitude),
                String.valueOf(LocationUtils.latitude), null, null, age);
    }


    /**
     * Get banner news
     *
     * @param callback Result callback
     * @param num      banner个数
     * @param longitude       longitude
     * @param latitude        latitude
     * @param type 渠道号
     * @param dislikeType 不喜欢的类型列表用竖线分割
     */
    public void getBannerNews(DownloadCallback<BannerNews> callback, int num, String longitude, String latitude, String type, String dislikeType,int age) {
        // The accepted num is 1 to 5 inclusive, the same as the other overload.
        if (num <= 0 || num > 5) {
            throw new RuntimeException(" num must >=0 and <=5");
        }
        LogTools.showLog("alnedex", "getBannerNews lon:"+longitude+" lat:"+latitude);
        // Caller coordinates win. LocationUtils is read only if one of them is empty and the GPS
        // flag is false.
        if (StringTools.isEmpty(longitude) || StringTools.isEmpty(latitude)) {
            if (!CheckPermissions.PERMISSION_GPS) {
                LocationUtils.getLocation(mContext);
                longitude = String.valueOf(LocationUtils.longitude);
                latitude = String.valueOf(LocationUtils.latitude);
            }
        }

        bannerFlowsBiz.loadBanner(mContext, callback, num, longitude, latitude, type, dislikeType,age);
    }

    /**
     * Get Channel news
     *
     * @param callback Result callback
     * @param count    count
     * @param channel  栏目 id
     */
    public void getChannelFlows(DownloadCallback<FlowNews> callback, int count, int channel, String type) {
        // The count must be 1 to 30 inclusive. Channel and type are passed through unchecked.
        if (count < 1 || count > 30)
            throw new RuntimeException("num is too large!only between 1 to 30");
        LogTools.showLog("alnedex", "---getChannelFlows callback:" + callback + " num:" + count + " id:" + channel + " mid:" + type);
        channelBiz.getChannelNews(mContext, callback, count, channel, type);
    }

    /**
     * fetching the list of the channels
     *
     * @param callback Result callback
     */
    public void getChannelList(DownloadCallback<Channels> callback, Context context) {
        channelBiz.getChannelList(callback, context);
    }

    /**
     * Get the latest list of channels
     *
     * @param callback
     * @param context
     */
    public void getChannelListUpdate(DownloadCallback<Channels> callback, Context context) {
        channelBiz.getChannelListUpdate(callback, context);
    }
    /**
     * Get Pile information
     * @param callback Result callback
     * @param num      number of  1-30
     * @param type     new channel id
     */
    @Deprecated
    public void getFlows(DownloadCallback<FlowNews> callback, int num, int type,
                         int method) {
        // The num must be 1 to 30 inclusive, otherwise the request is refused before any location
        // lookup.
        if (num < 1 || num > 30)
            throw new RuntimeException("num is too large!only between 1 to 30");
        LogTools.showLog("getflows", "request time:" + System.currentTimeMillis() / 1000);
        if (!CheckPermissions.PERMISSION_GPS) {
            LocationUtils.getLocation(mContext);
        }
        // This overload always sends LocationUtils coordinates, false for the boolean flag, and
        // null for dictate and dislikeType.
        newsBiz.loadFlows(mContext, callback, num, type, false, String.valueOf(LocationUtils.longitude),
                String.valueOf(LocationUtils.latitude),null,null, method);
    }



    /**
     * Get Pile information by longitude,latitude...
     * @param callback Result callback
     * @param num      number of  1-30
     * @param type     new channel id
     */
    public void getFlows(DownloadCallback<FlowNews> callback, int num, int type, String longitude, String latitude,String dictate,String dislikeType,
                         int method) {
        if (num < 1 || num > 30)
            throw new RuntimeException("num is too large!only between 1 to 30");
        // The originals are copied so the log below shows the coordinates actually sent, after any
        // fallback.
        String lon = longitude;
        String lat = latitude;
        if (StringTools.isEmpty(longitude) || StringTools.isEmpty(latitude)) {
            if (!CheckPermissions.PERMISSION_GPS) {
                LocationUtils.getLocation(mContext);
                lon = String.valueOf(LocationUtils.longitude);
                lat = String.valueOf(LocationUtils.latitude);
            }

        }
        LogTools.showLog("alnedex", "getFlows lon:"+lon+" lat:"+lat);
        // Dictate and dislikeType are passed through as given, including null.
        newsBiz.loadFlows(mContext, callback, num, type, false, lon, lat,dictate,dislikeType, method);
    }



    /**
     * Get normal news(server gives)
     *
     * @param callback Result callback
     * @param num      number of item (1-30): 拉取个数
     * @param subType  sub type, "0" when empty
     */
    public void getNormalFlows(DownloadCallback<FlowNews> callback, int num, String subType) {
        if (num < 1 || num > 30)
            throw new RuntimeException("num is too large!only between 1 to 30");
        // An empty or null subType is sent as "0".
        if (StringTools.isEmpty(subType)) {
            subType = "0";
        }
        if (!CheckPermissions.PERMISSION_GPS) {
            LocationUtils.getLocation(mContext);
        }
        newsBiz.loadNormalFlows(mContext, callback, num, subType, String.valueOf(LocationUtils.longitude),
                String.valueOf(LocationUtils.latitude),null,null);

    }

    /**
     * Unlike the overload above, this one never looks up location, so empty coordinates reach
     * loadNormalFlows as they are.
     */
    public void getNormalFlows(DownloadCallback<FlowNews> callback, int num, String subType, String longitude, String latitude, String dictate, String dislikeType) {
        if (num < 1 || num > 30) {
            throw new RuntimeException("num is too large!only between 1 to 30");
        }
        if (StringTools.isEmpty(subType)) {
            subType = "0";
        }
        newsBiz.loadNormalFlows(mContext, callback, num, subType,longitude,latitude,dictate,dislikeType);

    }

    /**
     * Obtain a list of RSS content
     *
     * @param context : context
     */
    public void getRssInfoList(Context context, DownloadCallback<FlowNews> callback, long flowTime, int num, String cids) {
        // If rssBizByJson is null, nothing is requested and the callback is never called.
        if (rssBizByJson != null)
            rssBizByJson.loadRssInfoList(context, callback, flowTime, num, cids, null);
    }

    /**
     * Acquire the RSS subscription collection
     *
     */
    public void getRssInfos(Context context, DownloadCallback<ArrayMap<RssByType, ArrayList<RssInfo>>> callback) {
        if (rssBizByJson != null)
            rssBizByJson.loadRssInfos(context, callback);
    }

    /**
     * the RSS  to subscribe
     *
     * @param callback
     */
    public void getSubsRss(DownloadCallback<List<Integer>> callback) {
        rssBizByJson.loadSubsRss(callback);
    }

    /**
     * get ui Config
     *
     * @param context  : context
     * @param callback : Requests a callback
     */
    public void getUiConfig(Context context, DownloadCallback<UiConfig> callback) {
        configBiz.loadUiConfig(context, callback);
    }

    /**
     * This does the same as release(); both only cancel pending requests.
     */
    public void onDestroy() {
        release();
    }

    /**
     * Cancel all requests
     */
    public void release() {
        // Cancels everything queued on the VolleyHttp instance for mContext, not just requests
        // made by this manager.
        cancelAllRequest();

    }
    /**
     * Update the status of news
     *
     * @param flowNewsinfo online information
     */
    public void updateFlowRead(FlowNewsinfo flowNewsinfo) {
        // A null item throws before any location lookup or report.
        if (flowNewsinfo == null){
            throw new  RuntimeException(" flowNewsinfo  can not be null !");
        }
        if (!CheckPermissions.PERMISSION_GPS) {
            LocationUtils.getLocation(mContext);
        }
        // The read time is the call time in milliseconds, together with whatever LocationUtils
        // currently holds.
        updataBiz.reportFlowRead(flowNewsinfo, 0, System.currentTimeMillis(),
                String.valueOf(LocationUtils.longitude), String.valueOf(LocationUtils.latitude));
    }
    /**
     * Update the status of news
     *
     * @param flowNewsinfo online information
     * @param longitude    longitude
     * @param latitude     latitude
     */
    public void updateFlowRead(FlowNewsinfo flowNewsinfo, String longitude, String latitude) {
        if (flowNewsinfo == null){
            throw new  RuntimeException(" flowNewsinfo  can not be null !");
        }
        // Copies of the inputs, so the fallback can replace both coordinates together.
        String lon = longitude;
        String lat = latitude;
        LogTools.showLog("alnedex", "getBannerNews lon:"+longitude+" lat:"+latitude);
        if (StringTools.isEmpty(longitude) || StringTools.isEmpty(latitude)) {
            if (!CheckPermissions.PERMISSION_GPS) {
                LocationUtils.getLocation(mContext);
                lon = String.valueOf(LocationUtils.longitude);
                lat = String.valueOf(LocationUtils.latitude);
            }
        }
        updataBiz.reportFlowRead(flowNewsinfo, 0, System.currentTimeMillis(), lon, lat);
    }



    /**
     * Update the status of news
     *
     * @param id   id
     * @param type type
     */
    public void updateFlowRead(String id, int type) {
        // The id is not checked here, unlike the FlowNewsinfo overloads, which reject null.
        if (!CheckPermissions.PERMISSION_GPS) {
            LocationUtils.getLocation(mContext);
        }
        // The timestamp is taken at call time. Coordinates always come from LocationUtils.
        updataBiz.reportFlowRead(id, type, 0, System.currentTimeMillis(),
                String.valueOf(LocationUtils.longitude), String.valueOf(LocationUtils.latitude));
    }

}
