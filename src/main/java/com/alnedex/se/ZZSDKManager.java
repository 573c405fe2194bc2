/*
 * Public entry point of the SDK. init must be called before any request. It stores the app key and
 * secret, gathers device data, sets the common request parameters, restores expiry,
 * duplicate-filter and report-timer state, and starts fetching a uid. The list, detail, related
 * and search methods check their array arguments and throw RuntimeException when they are bad.
 * They then turn each enum array into one int and hand off to SafeNewsRequester. From there
 * NewsBiz waits for a uid if needed, and errors thrown inside that layer are logged rather than
 * rethrown.
 */
package com.alnedex.se;

import android.content.Context;

import com.alnedex.se.biz.DeviceInfo;
import com.alnedex.se.biz.UidManager;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.callback.ZZReuqestListener;
import com.alnedex.se.config.AppCredentials;
import com.alnedex.se.config.CheckPermissions;
import com.alnedex.se.logic.ExpireManager;
import com.alnedex.se.model.Until;
import com.alnedex.se.model.ZZCommonParams;
import com.alnedex.se.model.ZZNews;
import com.alnedex.se.model.ZZNewsDetail;
import com.alnedex.se.model.ZZNewsinfo;
import com.alnedex.se.model.type.ContentType;
import com.alnedex.se.model.type.DisplayType;
import com.alnedex.se.model.type.LinkType;
import com.alnedex.se.report.DuplicateFilter;
import com.alnedex.se.report.ReportTimer;
import com.alnedex.se.tools.DeviceConfig;
import com.alnedex.se.tools.StringTools;

/**
 * 信息流SDK入口类
 */
public class ZZSDKManager {

    /**
     * 初始化接口
     *
     * @param context 上下文对象
     * @param appId
     * @param appChannel
     * @param appKey
     * @param appSecret
     */
    public static void init(Context context, String appId, String appChannel, String appKey, String appSecret) {

        // Only the key and secret are required: a null or empty appId or appChannel passes this
        // check and goes on to ZZCommonParams.init.
        if(StringTools.isEmpty(appKey) || StringTools.isEmpty(appSecret)){
            throw new RuntimeException("appKey or appSecret can not be null ! ");
        }
        // The credentials are stored in static fields, so calling init again replaces them for
        // every later request.
        AppCredentials.appKey=appKey;
        AppCredentials.appSecret=appSecret;

        // Cell location and device data are read only when the PERMISSION_PHONE_STATE flag is
        // false. When it is true, the DeviceInfo fields keep their defaults: lac and cid stay 0,
        // and mcc, mnc and macAddress stay null.
        if (!CheckPermissions.PERMISSION_PHONE_STATE) {
            DeviceInfo.init(context);
            DeviceConfig.initDeviceData(context);
        }
        // The common parameters are set before any request can be built from them, including the
        // uid request at the end of init.
        ZZCommonParams.init(context, appId, appChannel);
        DeviceConfig.initScreenSize(context);
        // Loads the stored expiry time. NewsBiz.getNews checks it and switches the load mode to 1
        // once it has passed.
        ExpireManager.getInstance().loadExpireTime(context);
        // Restores the saved state of the duplicate filter before the report timer is scheduled.
        DuplicateFilter.getInstance(context).restore();
        ReportTimer.getInstance(context).scheduleNext();
        // 启动时拉取uid（设置ZZCommonParams.uid）
        UidManager.requestUid(context);
    }

    /**
     * 设置应用支持的语言
     *
     * @param applan
     *            app支持的语言
     */
    public static void setAppLan(String applan) {
        // Stored in a static field, so it applies to every request built after this call.
        ZZCommonParams.appLan = applan;
    }


    /**
     * 新闻列表获取器，加载方式由loadType指定
     *
     * @param context
     * @param scenario
     *            请求的场景值
     * @param count
     *            请求新闻的数量
     * @param contentType
     * @param display
     * @param linkType
     * @param listener
     *            请求新闻时回调函数
     * @param loadType
     */
    public static void getNews(Context context,int scenario, int count, ContentType[] contentType, DisplayType[] display, LinkType[] linkType, ZZReuqestListener<ZZNews<ZZNewsinfo>> listener,int loadType) {

        // Each of the three arrays must be non-null and hold at least one entry. The check runs on
        // the caller's thread, so the exception reaches the caller directly instead of being
        // caught in SafeNewsRequester.
        if(contentType==null||contentType.length==0||display==null||display.length==0||linkType==null||linkType.length==0){
            throw new RuntimeException("contentType or display or linkType can not be null !");
        }
        // Until.getValue reduces each enum array to the single int the request layer takes.
        // loadType is passed as given, whereas the list methods below fix it at 3, 4 or 2.
        SafeNewsRequester.getNews(context, scenario, count, Until.getValue(contentType), Until.getValue(display), Until.getValue(linkType), listener,loadType);
    }

    /**
     * 刷新操作
     * @param context
     * @param scenario
     *            请求的场景值
     * @param count
     *            请求新闻的数量
     * @param contentType
     * @param display
     * @param linkType
     * @param listener
     *            请求新闻时回调函数
     */
    public static void listRefresh(Context context,int scenario, int count, ContentType[] contentType, DisplayType[] display, LinkType[] linkType, ZZReuqestListener<ZZNews<ZZNewsinfo>> listener){
        if(contentType==null||contentType.length==0||display==null||display.length==0||linkType==null||linkType.length==0){
            throw new RuntimeException("contentType or display or linkType can not be null !");
        }
        // 加载方式 3：刷新
        SafeNewsRequester.getNews(context, scenario, count, Until.getValue(contentType), Until.getValue(display), Until.getValue(linkType), listener, 3);
    }

    /**
     * Same as listRefresh but uses load mode 4. As with every mode, NewsBiz replaces it with 1
     * when the stored expiry has passed.
     */
    public static void listForceRefresh(Context context,int scenario, int count, ContentType[] contentType, DisplayType[] display, LinkType[] linkType, ZZReuqestListener<ZZNews<ZZNewsinfo>> listener){
        if(contentType==null||contentType.length==0||display==null||display.length==0||linkType==null||linkType.length==0){
            throw new RuntimeException("contentType or display or linkType can not be null !");
        }
        // 加载方式 4：强制刷新
        SafeNewsRequester.getNews(context, scenario, count, Until.getValue(contentType), Until.getValue(display), Until.getValue(linkType), listener, 4);
    }


    /**
     * 加载更多操作
     * @param context
     * @param scenario
     *            请求的场景值
     * @param count
     *            请求新闻的数量
     * @param contentType
     * @param display
     * @param linkType
     * @param listener
     *            请求新闻时回调函数
     */
    public static void listLoadmore(Context context,int scenario, int count, ContentType[] contentType, DisplayType[] display, LinkType[] linkType, ZZReuqestListener<ZZNews<ZZNewsinfo>> listener){
        // The same array check as getNews, so an empty DisplayType array throws here before any
        // request starts.
        if(contentType==null||contentType.length==0||display==null||display.length==0||linkType==null||linkType.length==0){
            throw new RuntimeException("contentType or display or linkType can not be null !");
        }

        // 加载方式 2：加载更多
        SafeNewsRequester.getNews(context, scenario, count, Until.getValue(contentType), Until.getValue(display), Until.getValue(linkType), listener, 2);
    }


    /**
     * 新闻详情
     * @param context
     * @param scenario
     * @param contentId
     * @param listener
     */
    public static void getNewsDetail(Context context,int scenario, String contentId, DownloadCallback<ZZNewsDetail> listener){
        // There is no argument check here, so a null contentId goes straight to the request layer.
        SafeNewsRequester.getNewsDetail(context,scenario, contentId,listener);
    }


    /**
     * 相关推荐
     * @param context
     * @param scenario
     * @param contentId
     * @param contentType
     * @param display
     * @param linkType
     * @param sortType
     * @param listener
     */
    public static void getNewsDetailRelevant(Context context, int scenario , String contentId , ContentType[] contentType, DisplayType[] display, LinkType[] linkType, int sortType ,ZZReuqestListener<ZZNews<ZZNewsinfo>> listener){
        if(contentType==null||contentType.length==0||display==null||display.length==0||linkType==null||linkType.length==0){
            throw new RuntimeException("contentType or display or linkType can not be null !");
        }
        SafeNewsRequester.getNewsDetailRelevant(context,scenario,contentId,Until.getValue(contentType), Until.getValue(display), Until.getValue(linkType),sortType,listener);
    }
    /**
     * Overload without a sortType. It calls the full version with sortType 1, so the array checks
     * there still apply.
     */
    public static void getNewsDetailRelevant(Context context, int scenario , String contentId , ContentType[] contentType, DisplayType[] display, LinkType[] linkType, ZZReuqestListener<ZZNews<ZZNewsinfo>> listener){
        //默认相关类型
       getNewsDetailRelevant(context,scenario,contentId,contentType,display,linkType,1,listener);
    }

    /**
     * 新闻搜索
     * @param context
     * @param scenario
     * @param keyword
     * @param count
     * @param offset
     * @param contentType
     * @param display
     * @param linkType
     * @param listener
     */
    public static void getSearchNews(Context context, int scenario , String keyword,int count, int offset, ContentType[] contentType, DisplayType[] display, LinkType[] linkType, ZZReuqestListener<ZZNews<ZZNewsinfo>> listener) {
        if(contentType==null||contentType.length==0||display==null||display.length==0||linkType==null||linkType.length==0){
            throw new RuntimeException("contentType or display or linkType can not be null !");
        }
        // The keyword check runs after the array checks, so a call with both a null keyword and an
        // empty contentType array reports the array error.
        if(StringTools.isEmpty(keyword)){
            throw new RuntimeException("keyword can not be null !");
        }
        SafeNewsRequester.getSearchNews(context ,scenario , keyword, count, offset, Until.getValue(contentType), Until.getValue(display), Until.getValue(linkType), listener);
    }

    /**
     * 退出时调用
     * @param context
     */
    public static void onExit(Context context){
        // Clears the stored expiry time through ExpireManager.
        ExpireManager.getInstance().clearExpireTime(context);
    }

}
