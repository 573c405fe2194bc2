/*
 * Builds JSON ad requests for five ad formats and hands them to AdAgreementImpl, and also fires
 * event-tracking pixel URLs. One lazily created instance holds a single AdReq, App, Device and
 * Adspace, and every get*Ad call overwrites them in place. Each call sets the bid, API version,
 * WebView user agent, app, device, network and optional GPS on adReq. It then fills the one
 * Adspace with a format-specific type and the caller's size, serializes adReq, and passes the JSON
 * with the caller's callback to the matching AdAgreementImpl method. Device and app data are taken
 * once in the constructor, while network data is read again for every request.
 */
package com.alnedex.basics.adapi.biz;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alnedex.basics.adapi.config.AppConfig;
import com.alnedex.basics.adapi.config.DeviceConfig;
import com.alnedex.basics.adapi.config.JsonUtil;
import com.alnedex.basics.adapi.config.NetWorkConfig;
import com.alnedex.basics.adapi.config.URLS;
import com.alnedex.basics.adapi.http.AdAgreementImpl;
import com.alnedex.basics.adapi.model.adreq.AdReq;
import com.alnedex.basics.adapi.model.adreq.Adspace;
import com.alnedex.basics.adapi.model.adreq.App;
import com.alnedex.basics.adapi.model.adreq.Device;
import com.alnedex.basics.adapi.model.adreq.Gps;
import com.alnedex.basics.adapi.model.adstyle.BannerAd;
import com.alnedex.basics.adapi.model.adstyle.FlashAd;
import com.alnedex.basics.adapi.model.adstyle.FlowAd;
import com.alnedex.basics.adapi.model.adstyle.InterstitialAd;
import com.alnedex.basics.adapi.model.adstyle.TextAd;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.NetWorkUtil;
import com.alnedex.se.tools.StringTools;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

public class AdApiBiz {
    private AdAgreementImpl adAgreementImpl;
    private Response.ErrorListener errorListener;

    private Context mContext;
    private NetWorkConfig netWorkConfig;

    /**
     * Single request object reused by every get*Ad call. The methods are not synchronized and all
     * write into this same instance, so a field a call does not set keeps the value from the
     * previous call.
     */
    private AdReq adReq = new AdReq();
    /**
     * These field initializers are replaced in the constructor by the DeviceConfig and AppConfig
     * objects, so the empty objects created here are never sent.
     */
    private Device deviceData = new Device();
    private App appData = new App();
    /**
     * One Adspace shared by all formats. Each get*Ad call sets the same eight fields on it and
     * then wraps it in a fresh one-element list.
     */
    private Adspace adspace = new Adspace();

    private static AdApiBiz adApiBiz;

    /**
     * Runs once, from newInstance. Device and app objects are fetched only here, while
     * netWorkConfig is asked for network data on each request, so connection changes after
     * construction still reach later requests.
     */
    private AdApiBiz(Context context) {
        adAgreementImpl = new AdAgreementImpl(context);
        mContext = context;
        // The single error listener passed with every request sent through adAgreementImpl; it
        // only logs the Volley error.
        errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogTools.showLogB("获取Ads失败:" + error);
            }
        };
        DeviceConfig deviceConfig = DeviceConfig.newInstance(context);
        AppConfig appConfig = AppConfig.newInstance(context);
        netWorkConfig = NetWorkConfig.newInstance(context);
        deviceData = deviceConfig.getDevice();
        appData = appConfig.getAppData();
    }

    /**
     * Synchronized lazy singleton. The Context from the first call is kept for the life of the
     * process, and later calls return the same instance whatever context they pass.
     */
    public static synchronized AdApiBiz newInstance(Context context) {
        if (null == adApiBiz) {
            adApiBiz = new AdApiBiz(context);
        }
        return adApiBiz;
    }

    /**
     * 获取banner广告
     */
    public void getBannerAd(DownloadCallback<BannerAd> callback, String bid, String app_id, String channel_id, String adspaceId, int interaction_type,
                            int adW, int adH, Gps gpsData) {

        // Request-level fields are rewritten on the shared adReq before each send, so values left
        // over from another format's request are replaced. The one exception is a null channel_id,
        // handled below.
        adReq.setBid(bid);
        adReq.setApi_version(URLS.getAPI_VERSION());
        //创建WebView以获取UA
        WebView webView = new WebView(mContext);
        // A fresh WebView is built for each request only to read its default user agent. It is
        // laid out at zero size and is never attached to a view in this code.
        webView.layout(0, 0, 0, 0);
        //获取webSettings的实例
        WebSettings webSettings = webView.getSettings();
        String ua = webSettings.getUserAgentString();
        LogTools.showLogR("ua = " + ua);
        adReq.setUa(ua);

        appData.setApp_id(app_id);
        // A null channel_id leaves in place whatever value is already on the shared appData. For
        // example, a call with "c1" followed by a call with null still sends "c1".
        if (null != channel_id) {
            appData.setChannel_id(channel_id);
        }
        adReq.setApp(appData);
        adReq.setDevice(deviceData);
        // Network data is fetched here for every request, unlike the device and app objects
        // captured in the constructor.
        adReq.setNetwork(netWorkConfig.getNetworkData());

        // A null gpsData clears the gps held on the shared adReq, so no earlier location is sent.
        if (null != gpsData) {
            adReq.setGps(gpsData);
            LogTools.showLogR("gpsData = " + JsonUtil.toJson(gpsData));
            LogTools.showLogR("本次请求已携带定位信息！");
        } else {
            adReq.setGps(null);
            LogTools.showLogR("本次请求未携带定位信息！");
        }

        adReq.setIs_debug(URLS.isDebug());
        // Ext is cleared on each request, so no extension data set earlier on the shared adReq is
        // sent.
        adReq.setExt(null);

        adspace.setAdspace_id(adspaceId);
        // Banner requests send adspace type 1. Only this method puts the caller's interaction_type
        // into the list; the other formats always send a fixed 0.
        adspace.setAdspace_type(1);
        adspace.setAllowed_html(false);
        adspace.setWidth(adW);
        adspace.setHeight(adH);
        adspace.setImpression_num(1);
        adspace.setOpen_type(0);

        List<Integer> interaction_type_list = new ArrayList<>();
        interaction_type_list.add(interaction_type);
        adspace.setInteraction_type(interaction_type_list);

        // A new one-element list is built on each call, so adReq always carries exactly the one
        // shared adspace.
        List<Adspace> adspaceList = new ArrayList<>();
        adspaceList.add(adspace);
        adReq.setAdspaces(adspaceList);

        //封装好请求
        String requestJson = JsonUtil.toJson(adReq);

        // If serialization produces an empty string, the method throws before anything is sent, so
        // the caller gets a RuntimeException and the callback is never handed on.
        if (StringTools.isEmpty(requestJson)) {
            throw new RuntimeException("ads request json error !!!");
        }
        // Sends the JSON with the caller's callback and the shared logging error listener to the
        // banner endpoint.
        adAgreementImpl.getBannerAd(callback, requestJson, errorListener);

    }

    /**
     * 获取开屏广告
     */
    public void getFlashAd(final DownloadCallback<FlashAd> callback, String bid, final String appId, final String channel_id, final String adspaceId,
                           final int adW, final int adH, Gps gpsData) {
        // Assembles the request the same way as getBannerAd. Only the adspace type (2), the fixed
        // interaction type 0 and the endpoint differ.
        adReq.setBid(bid);
        adReq.setApi_version(URLS.getAPI_VERSION());
        //创建WebView以获取UA
        WebView webView = new WebView(mContext);
        webView.layout(0, 0, 0, 0);
        //获取webSettings的实例
        WebSettings webSettings = webView.getSettings();
        String ua = webSettings.getUserAgentString();
        LogTools.showLogR("ua = " + ua);
        adReq.setUa(ua);

        appData.setApp_id(appId);
        if (null != channel_id) {
            appData.setChannel_id(channel_id);
        }
        adReq.setApp(appData);
        adReq.setDevice(deviceData);
        adReq.setNetwork(netWorkConfig.getNetworkData());

        if (null != gpsData) {
            adReq.setGps(gpsData);
            LogTools.showLogR("gpsData = " + JsonUtil.toJson(gpsData));
            LogTools.showLogR("本次请求已携带定位信息！");
        } else {
            adReq.setGps(null);
            LogTools.showLogR("本次请求未携带定位信息！");
        }

        adReq.setIs_debug(URLS.isDebug());
        adReq.setExt(null);

        adspace.setAdspace_id(adspaceId);
        // Flash requests use adspace type 2.
        adspace.setAdspace_type(2);
        adspace.setAllowed_html(false);
        adspace.setWidth(adW);
        adspace.setHeight(adH);
        adspace.setImpression_num(1);
        adspace.setOpen_type(0);
        List<Integer> interaction_type_list = new ArrayList<>();
        interaction_type_list.add(0);
        adspace.setInteraction_type(interaction_type_list);

        List<Adspace> adspaceList = new ArrayList<>();
        adspaceList.add(adspace);
        adReq.setAdspaces(adspaceList);

        //封装好请求
        String requestJson = JsonUtil.toJson(adReq);

        if (StringTools.isEmpty(requestJson)) {
            throw new RuntimeException("ads request json error !!!");
        }

        // Routed to the flash endpoint with the same logging error listener.
        adAgreementImpl.getFlashAd(callback, requestJson, errorListener);

    }

    /**
     * 获取大图广告
     */
    public void getFlowAd(final DownloadCallback<FlowAd> callback, String bid, final String appId, final String channel_id, final String adspaceId,
                          final int adW, final int adH, Gps gpsData) {

        // Assembled like the other formats, using adspace type 4 and a fixed interaction type 0.
        adReq.setBid(bid);
        adReq.setApi_version(URLS.getAPI_VERSION());
        //创建WebView以获取UA
        WebView webView = new WebView(mContext);
        webView.layout(0, 0, 0, 0);
        //获取webSettings的实例
        WebSettings webSettings = webView.getSettings();
        String ua = webSettings.getUserAgentString();
        LogTools.showLogR("ua = " + ua);
        adReq.setUa(ua);

        appData.setApp_id(appId);
        if (null != channel_id) {
            appData.setChannel_id(channel_id);
        }
        adReq.setApp(appData);
        adReq.setDevice(deviceData);
        adReq.setNetwork(netWorkConfig.getNetworkData());

        if (null != gpsData) {
            adReq.setGps(gpsData);
            LogTools.showLogR("gpsData = " + JsonUtil.toJson(gpsData));
            LogTools.showLogR("本次请求已携带定位信息！");
        } else {
            adReq.setGps(null);
            LogTools.showLogR("本次请求未携带定位信息！");
        }

        adReq.setIs_debug(URLS.isDebug());
        adReq.setExt(null);

        adspace.setAdspace_id(adspaceId);
        adspace.setAdspace_type(4);
        adspace.setAllowed_html(false);
        adspace.setWidth(adW);
        adspace.setHeight(adH);
        adspace.setImpression_num(1);
        adspace.setOpen_type(0);
        List<Integer> interaction_type_list = new ArrayList<>();
        interaction_type_list.add(0);
        adspace.setInteraction_type(interaction_type_list);

        List<Adspace> adspaceList = new ArrayList<>();
        adspaceList.add(adspace);
        adReq.setAdspaces(adspaceList);

        //封装好请求
        String requestJson = JsonUtil.toJson(adReq);
        // Only flow requests log the whole serialized request, including its device and any GPS
        // section. The log is written before the empty-JSON check below.
        LogTools.showLogR("本次请求:" + requestJson);

        if (StringTools.isEmpty(requestJson)) {
            throw new RuntimeException("ads request json error !!!");
        }

        // Routed to the flow endpoint.
        adAgreementImpl.getFlowAd(callback, requestJson, errorListener);

    }

    /**
     * 获取插屏广告
     */
    public void getInterstitialAd(final DownloadCallback<InterstitialAd> callback, String bid, final String appId, final String channel_id, final String adspaceId,
                                  final int adW, final int adH, Gps gpsData) {

        // Assembled like the other formats, using adspace type 3 and a fixed interaction type 0.
        adReq.setBid(bid);
        adReq.setApi_version(URLS.getAPI_VERSION());
        //创建WebView以获取UA
        WebView webView = new WebView(mContext);
        webView.layout(0, 0, 0, 0);
        //获取webSettings的实例
        WebSettings webSettings = webView.getSettings();
        String ua = webSettings.getUserAgentString();
        LogTools.showLogR("ua = " + ua);
        adReq.setUa(ua);

        appData.setApp_id(appId);
        if (null != channel_id) {
            appData.setChannel_id(channel_id);
        }
        adReq.setApp(appData);
        adReq.setDevice(deviceData);
        adReq.setNetwork(netWorkConfig.getNetworkData());

        if (null != gpsData) {
            adReq.setGps(gpsData);
            LogTools.showLogR("gpsData = " + JsonUtil.toJson(gpsData));
            LogTools.showLogR("本次请求已携带定位信息！");
        } else {
            adReq.setGps(null);
            LogTools.showLogR("本次请求未携带定位信息！");
        }

        adReq.setIs_debug(URLS.isDebug());
        adReq.setExt(null);

        adspace.setAdspace_id(adspaceId);
        adspace.setAdspace_type(3);
        adspace.setAllowed_html(false);
        adspace.setWidth(adW);
        adspace.setHeight(adH);
        adspace.setImpression_num(1);
        adspace.setOpen_type(0);

        List<Integer> interaction_type_list = new ArrayList<>();
        interaction_type_list.add(0);
        adspace.setInteraction_type(interaction_type_list);

        List<Adspace> adspaceList = new ArrayList<>();
        adspaceList.add(adspace);
        adReq.setAdspaces(adspaceList);

        //封装好请求
        String requestJson = JsonUtil.toJson(adReq);

        if (StringTools.isEmpty(requestJson)) {
            throw new RuntimeException("ads request json error !!!");
        }

        // Routed to the interstitial endpoint.
        adAgreementImpl.getInterstitialAd(callback, requestJson, errorListener);

    }

    /**
     * 获取文字链
     */
    public void getTextAd(final DownloadCallback<TextAd> callback, String bid, final String appId, final String channel_id, final String adspaceId,
                          final int adW, final int adH, Gps gpsData) {
        // Assembled like the other formats, using adspace type 5 and a fixed interaction type 0.
        adReq.setBid(bid);
        adReq.setApi_version(URLS.getAPI_VERSION());
        //创建WebView以获取UA
        WebView webView = new WebView(mContext);
        webView.layout(0, 0, 0, 0);
        //获取webSettings的实例
        WebSettings webSettings = webView.getSettings();
        String ua = webSettings.getUserAgentString();
        LogTools.showLogR("ua = " + ua);
        adReq.setUa(ua);

        appData.setApp_id(appId);
        if (null != channel_id) {
            appData.setChannel_id(channel_id);
        }
        adReq.setApp(appData);
        adReq.setDevice(deviceData);
        adReq.setNetwork(netWorkConfig.getNetworkData());

        if (null != gpsData) {
            adReq.setGps(gpsData);
            LogTools.showLogR("gpsData = " + JsonUtil.toJson(gpsData));
            LogTools.showLogR("本次请求已携带定位信息！");
        } else {
            adReq.setGps(null);
            LogTools.showLogR("本次请求未携带定位信息！");
        }

        adReq.setIs_debug(URLS.isDebug());
        adReq.setExt(null);

        adspace.setAdspace_id(adspaceId);
        adspace.setAdspace_type(5);
        adspace.setAllowed_html(false);
        adspace.setWidth(adW);
        adspace.setHeight(adH);
        adspace.setImpression_num(1);
        adspace.setOpen_type(0);

        List<Integer> interaction_type_list = new ArrayList<>();
        interaction_type_list.add(0);
        adspace.setInteraction_type(interaction_type_list);

        List<Adspace> adspaceList = new ArrayList<>();
        adspaceList.add(adspace);
        adReq.setAdspaces(adspaceList);

        //封装好请求
        String requestJson = JsonUtil.toJson(adReq);

        if (StringTools.isEmpty(requestJson)) {
            throw new RuntimeException("ads request json error !!!");
        }

        // Routed to the text-link endpoint.
        adAgreementImpl.getTextAd(callback, requestJson, errorListener);

    }

    /**
     * 上报事件
     *
     * @param pixelUrl 上报地址
     */
    public void uploadEventTrack(String pixelUrl) {

        // An empty URL is logged and dropped without sending anything.
        if (StringTools.isEmpty(pixelUrl)) {
            LogTools.showLogB("uploadEventTrack url isEmpty !!!");
            return;
        }
        // Parameters are appended with '&', so pixelUrl must already contain a query string. For
        // example, "p?a=1" becomes "p?a=1&tm=<millis>&ip=<ip>&isRetry=0".
        StringBuilder sb = new StringBuilder(pixelUrl);

        long nowMill = System.currentTimeMillis();
        sb.append("&tm=");
        sb.append(nowMill);

        // The IP address is read at upload time with a null context rather than mContext.
        String ip = NetWorkUtil.getIpAddress(null);
        sb.append("&ip=");
        sb.append(ip);

        // Uploads from this method always report isRetry=0.
        sb.append("&isRetry=0");

        LogTools.showLog("adapi", "uploadEventTrack：" + sb.toString());
        // A null listener is passed, so this method gets no report of whether the upload
        // succeeded.
        adAgreementImpl.upLoadEvent(sb.toString(), null);

    }


}
