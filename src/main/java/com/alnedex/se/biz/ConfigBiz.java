/*
 * Shares one instance that fetches the UI config through AgreeMentImplVolley and parses the
 * returned JSON into a UiConfig before handing it to the caller's callback.
 */
package com.alnedex.se.biz;

import android.content.Context;

import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.http.AgreeMentImplVolley;
import com.alnedex.se.model.uiconfig.UiConfig;

import org.json.JSONObject;

/**
 * UI配置接口类（ht_sdkui）
 */
public class ConfigBiz {

    private static ConfigBiz instance = null;
    private AgreeMentImplVolley agreeMentImplVolley;

    private ConfigBiz(Context context) {
        agreeMentImplVolley = new AgreeMentImplVolley(context);
    }

    /**
     * The context is used only by the first call, which builds the Volley wrapper.
     */
    public static synchronized ConfigBiz getInstance(Context context) {
        if (null == instance) {
            instance = new ConfigBiz(context);
        }
        return instance;
    }

    /**
     * chash "0" asks for the whole config.
     */
    public void loadUiConfig(Context context, final DownloadCallback<UiConfig> callback) {
        agreeMentImplVolley.getUiConfig("0", new DownloadCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                // Parsing happens inside the success callback, so the caller receives the UiConfig
                // object and never the raw JSON.
                callback.onSuccess(UiConfig.parse(json));
            }

            @Override
            public void onFailure(String msg) {
                // The failure message is passed on unchanged.
                callback.onFailure(msg);
            }
        });
    }
}
