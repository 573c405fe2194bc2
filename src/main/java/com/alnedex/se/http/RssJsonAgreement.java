/*
 * Wraps the RSS subscription endpoints. Each public method seeds a parameter map with
 * mustParam.addUserParams, adds its own keys, posts through VolleyHttp and turns the JSON reply
 * into a DownloadCallback result. VolleyHttp.newInstance hands out one process-wide instance, so
 * release here stops the queue for every holder of it. getRssInfoList keeps the offset from its
 * last reply in offsetQsi and sends it back on later pages, so that field is state shared across
 * calls on this object.
 */
package com.alnedex.se.http;

import android.content.Context;

import com.alnedex.se.biz.DeviceInfo;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.config.ApiPaths;
import com.alnedex.se.config.CheckPermissions;
import com.alnedex.se.config.JsonString;
import com.alnedex.se.config.Result;
import com.alnedex.se.model.FlowNews;
import com.alnedex.basics.http.MustParam2;
import com.alnedex.se.tools.Const;
import com.alnedex.se.tools.DeviceConfig;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;
import com.alnedex.se.tools.URLUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Remote source for RSS subscriptions. Every call starts from the parameters that
 * mustParam.addUserParams fills in, posts through the shared VolleyHttp queue and reports back
 * through the given DownloadCallback.
 */
public class RssJsonAgreement implements IRssAgreement {

    /**
     * Comes from VolleyHttp.newInstance, so it is the same instance and queue that other users of
     * VolleyHttp hold.
     */
    private VolleyHttp volleyHttp;
    private MustParam2 mustParam;

    public RssJsonAgreement(Context context) {
        volleyHttp = VolleyHttp.newInstance(context);
        mustParam = MustParam2.getInstance(context);

        // Screen size is set up on every construction, while device data is set up only when
        // CheckPermissions.PERMISSION_PHONE_STATE is false.
        DeviceConfig.initScreenSize(context);

        if (!CheckPermissions.PERMISSION_PHONE_STATE) {
            DeviceConfig.initDeviceData(context);
        }
    }

    @Override
    public void release() {
        // Stops the shared queue's dispatchers. Any later requestJsonObj call starts the queue
        // again, because it calls start after each add.
        volleyHttp.release();
    }

    /**
     * Offset from the last successful getRssInfoList response. It is sent as "offset" only on
     * later calls of that method that ask for a page after the first one.
     */
    String offsetQsi;//用于分页的偏移

    //获取全部聚合列表
    @Override
    public void getAllRssInfoList(final DownloadCallback<FlowNews> callback, int code, long offset, String hash) {
        // User params go in first, so a same-named key put below replaces the value addUserParams
        // set. Values here stay int and long, while getRssInfoList converts its values to strings.
        Map<String, Object> queryParams = new HashMap<>();
        mustParam.addUserParams(queryParams);
        queryParams.put("num", code);
        queryParams.put("oid", offset);
        queryParams.put("rss", hash);

        configShowScene(queryParams, 4);
        // The first load is marked by offset 0. For example, offset 0L sends pull=0 and offset
        // 1234L sends pull=1.
        if (offset == 0L) {
            queryParams.put("pull", 0);
        } else {
            queryParams.put("pull", 1);
        }
        // The encrypt flag is Const.SDK_VERSION > 4, which for an int is the same test as the >= 5
        // check inside requestJsonObj, so signing follows the SDK version alone. Caching is always
        // off.
        volleyHttp.requestJsonObj(VolleyHttp.POST, URLUtils.getURL(ApiPaths.queryAsi), queryParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogTools.showLogB("获取用户所有订阅源聚合内容列表原始数据：" + response);
                // The parsed page goes straight to the callback and no offset is kept, unlike
                // getRssInfoList.
                FlowNews list = FlowNews.parseRssNewsInfo(response);
                callback.onSuccess(list);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogTools.showLogB("VolleyError:" + error);
                // Throwable.getMessage can return null, so onFailure may receive null when the
                // VolleyError carries no message.
                callback.onFailure(error.getMessage());
            }
        }, Const.SDK_VERSION > 4, false);

    }

    //获取源下的新闻列表
    @Override
    public void getRssInfoList(final DownloadCallback<FlowNews> callback, long offset, int code, String oid, String hash) {
        // Every value is sent as text here. String.valueOf turns a null oid into the string
        // "null".
        Map<String, Object> queryParams = new HashMap<>();
        mustParam.addUserParams(queryParams);
        queryParams.put("id", String.valueOf(offset));
        queryParams.put("num", String.valueOf(code));
        queryParams.put("oid", String.valueOf(oid));

        // Only this method adds the device and carrier fields from configDataCollect.
        configDataCollect(queryParams);
        configShowScene(queryParams, 4);
        // The stored offset is sent only for a follow-up page, meaning oid is non-empty and not
        // "0". A first-page request never carries it, even when offsetQsi still holds a value from
        // an earlier call.
        if (StringTools.isNotEmpty(offsetQsi) && StringTools.isNotEmpty(oid) && !"0".equals(oid)) {
            queryParams.put("offset", offsetQsi);
        }
        // For example, oid "" or "0" sends pull=0 and no offset, while oid "57" with a stored
        // offsetQsi sends pull=1 plus that offset.
        if (StringTools.isEmpty(oid) || "0".equals(oid)) {
            queryParams.put("pull", 0);
        } else {
            queryParams.put("pull", 1);
        }

        volleyHttp.requestJsonObj(VolleyHttp.POST, URLUtils.getURL(ApiPaths.querySearchItems), queryParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogTools.showLogB("获取到源主页列表原始数据：" + response);
                //解析JSONObject
                FlowNews list = FlowNews.parseRssNewsInfo(response);

                // Saved before onSuccess, so a callback that asks for the next page right away
                // already sees the new offset. Any reply overwrites it, whichever source it was
                // for.
                offsetQsi = list.getOffset();

                callback.onSuccess(list);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogTools.showLogB("VolleyError:" + error);
                callback.onFailure(error.getMessage());
            }
        }, Const.SDK_VERSION > 4, false);
    }

    @Override
    public void getSubsRssinfos(final DownloadCallback<List<Integer>> callback) {
        HashMap<String, Object> queryParams = new HashMap<>();
        mustParam.addUserParams(queryParams);
        // Only the user params are sent, so the reply depends only on the user those params
        // identify.
        volleyHttp.requestJsonObj(VolleyHttp.POST, URLUtils.getURL(ApiPaths.querySubs), queryParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogTools.showLog("rss", "获取已订阅源数据：" + response);
                try {
                    // Expects "data" to be an array of objects, each holding an int under
                    // JsonString.ID_KEY. A missing key or a wrong type throws, and then only the
                    // fixed failure text is reported, with no partial list. An empty array yields
                    // an empty list.
                    JSONArray sources = response.getJSONArray("data");

                    List<Integer> myGroup = new ArrayList<>();

                    for (int i = 0; i < sources.length(); i++) {
                        myGroup.add(sources.getJSONObject(i).getInt(JsonString.ID_KEY));
                    }
                    callback.onSuccess(myGroup);

                } catch (JSONException e) {
                    callback.onFailure("get subs parse jsonerror");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogTools.showLogB("VolleyError:" + error);
                callback.onFailure(error.getMessage());
            }
        }, Const.SDK_VERSION > 4, false);
    }

    //添加删除源
    @Override
    public void addOrDeleteSubs(final DownloadCallback<Result> callback, int rssId, boolean subscribe) {
        Map<String, Object> queryParams = new HashMap<>();
        mustParam.addUserParams(queryParams);
        // Sent as the text "true" or "false".
        queryParams.put("sub", String.valueOf(subscribe));
        queryParams.put(JsonString.ID_KEY, String.valueOf(rssId));

        volleyHttp.requestJsonObj(VolleyHttp.POST, URLUtils.getURL(ApiPaths.updateSource), queryParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                LogTools.showLog("rss", "添加删除源返回：" + response);
                Result result = Result.parse(response);

                // Only code 200 counts as success. Any other code sends the whole response JSON,
                // as text, to onFailure.
                if (200 == result.getCode()) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(response.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogTools.showLogB("VolleyError:" + error);
                callback.onFailure(error.getMessage());
            }
        }, Const.SDK_VERSION > 4, false);
    }

    @Override
    public void getRecommendRss(final DownloadCallback<JSONObject> callback, int offset, Context context) {
        Map<String, Object> queryParams = new HashMap<>();
        mustParam.addUserParams(queryParams);
        // The int offset goes out as text under the key "ohash".
        queryParams.put("ohash", String.valueOf(offset));

        volleyHttp.requestJsonObj(VolleyHttp.POST, URLUtils.getURL(ApiPaths.queryRssRecommend), queryParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogTools.showLogB("获取到源推荐列表原始数据：" + response);
                // The raw JSON is passed on unparsed, so the caller does the parsing.
                callback.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogTools.showLogB("VolleyError:" + error);
                callback.onFailure(error.getMessage());
            }
        }, Const.SDK_VERSION > 4, false);
    }

    //根据hash请求该rss的详细信息
    @Override
    public void getRssInfos(String rssHash, final DownloadCallback<JSONObject> callback) {
        Map<String, Object> queryParams = new HashMap<>();
        mustParam.addUserParams(queryParams);
        queryParams.put("hash", rssHash);

        // Unlike the other calls, this one logs neither the reply nor the error.
        volleyHttp.requestJsonObj(VolleyHttp.POST, URLUtils.getURL(ApiPaths.queryRss), queryParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailure(error.getMessage());
            }
        }, Const.SDK_VERSION > 4, false);
    }

    //===========================================================================================
    //设置展示场景参数
    private synchronized void configShowScene(Map<String, Object> params, int showScene) {
        // Every caller in this class passes 4 as the scenario value.
        params.put("scenario", showScene);
    }

    //刷新时的公共参数设置：本地位置信息、手机品牌，运营商信息，展现模式等
    private synchronized void configDataCollect(Map<String, Object> params) {
        // lac and cell are always put, even when empty or null, while wifimac is put only when it
        // is non-empty. Values are read from static DeviceInfo fields at call time.
        params.put("lac", DeviceInfo.lac);
        params.put("cell", DeviceInfo.cid);
        if (StringTools.isNotEmpty(DeviceInfo.macAddress)) {
            params.put("wifimac", DeviceInfo.macAddress);
        }
        //提交参数
        params.put("ctype", "0,1,2,3,4,6");
        params.put("display", "2,3,6,7,8");
        // brand, mcc, nmcc, mnc and nmnc are always present and fall back to "" when empty. The
        // n-prefixed keys repeat the same value.
        if (StringTools.isNotEmpty(DeviceInfo.getBrand())) {
            params.put("brand", DeviceInfo.getBrand());
        } else {
            params.put("brand", "");
        }
        if (StringTools.isNotEmpty(DeviceInfo.mcc)) {
            params.put("mcc", DeviceInfo.mcc);
            params.put("nmcc", DeviceInfo.mcc);
        } else {
            params.put("mcc", "");
            params.put("nmcc", "");
        }
        if (StringTools.isNotEmpty(DeviceInfo.mnc)) {
            params.put("mnc", DeviceInfo.mnc);
            params.put("nmnc", DeviceInfo.mnc);
        } else {
            params.put("mnc", "");
            params.put("nmnc", "");
        }


    }

}
