/*
 * Sends behaviour reports. Each method builds a one-element JSONArray of report fields, takes the
 * report URL from URLUtils and passes both, with the location strings, to
 * AgreeMentImplVolley.upPer. Function and read reports use UploadResponseListener and click
 * reports use UpdateClickFlowListener; both are given this instance. A JSONException while
 * building the payload is only logged, so the report is dropped and the caller gets no failure
 * signal.
 */
package com.alnedex.se.biz;

import android.content.Context;

import com.alnedex.se.config.ApiPaths;
import com.alnedex.se.http.AgreeMentImplVolley;
import com.alnedex.se.model.FlowNewsinfo;
import com.alnedex.se.model.up.FunctionData;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.URLUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行为上报接口类：功能点击（upfun）、阅读（upr）、点击（ucl）
 */
public class UpdateBiz {

    /**
     * Built from the first Context passed to getInstance; later contexts are not used.
     */
    private static UpdateBiz instance = null;
    private AgreeMentImplVolley agreeMentImplVolley;

    private UpdateBiz(Context context) {
        agreeMentImplVolley = new AgreeMentImplVolley(context);
    }

    public static synchronized UpdateBiz getInstance(Context context) {
        if (null == instance) {
            instance = new UpdateBiz(context);
        }
        return instance;
    }

    /**
     * data must not be null, because toJson is called on it before any request is made; the array
     * holds just that one record.
     */
    public void reportFunction(FunctionData data, String lon, String lat) {
        try {
            JSONArray info = new JSONArray();
            info.put(data.toJson());
            agreeMentImplVolley.upPer(info, new UploadResponseListener(this), URLUtils.getURL(ApiPaths.updateFun), lon, lat);
        } catch (JSONException e) {
            LogTools.showLogB("reportFunction error:" + e);
        }
    }

    /**
     * 阅读上报，info里为 id、type、cpack、action、tm
     */
    public void reportFlowRead(FlowNewsinfo flowNewsinfo, int action, long tm, String lon, String lat) {
        try {
            JSONObject read = new JSONObject();
            // flowNewsinfo must not be null; id, type and cpack come from the parsed item, while
            // action and tm come from the caller.
            read.put("id", flowNewsinfo.getId());
            read.put("type", flowNewsinfo.getType());
            read.put("cpack", flowNewsinfo.getCpack());
            read.put("action", action);
            read.put("tm", tm);
            agreeMentImplVolley.upPer(new JSONArray().put(read), new UploadResponseListener(this), URLUtils.getURL(ApiPaths.updateRead), lon, lat);
        } catch (JSONException e) {
            LogTools.showLogB("reportFlowRead error:" + e);
        }
    }

    /**
     * 点击上报，info里为 id、type、action、tm
     */
    public void reportFlowRead(String id, int type, int action, long tm, String lon, String lat) {
        try {
            JSONObject click = new JSONObject();
            click.put("id", id);
            click.put("type", type);
            click.put("action", action);
            click.put("tm", tm);
            // Posts to ApiPaths.updateClick with UpdateClickFlowListener and sends no cpack,
            // unlike the FlowNewsinfo overload of the same name, which posts to updateRead.
            agreeMentImplVolley.upPer(new JSONArray().put(click), new UpdateClickFlowListener(this), URLUtils.getURL(ApiPaths.updateClick), lon, lat);
        } catch (JSONException e) {
            LogTools.showLogB("reportFlowRead error:" + e);
        }
    }

    public void onUploadSuccess() {
        LogTools.showLogB("上传成功");
    }
}
