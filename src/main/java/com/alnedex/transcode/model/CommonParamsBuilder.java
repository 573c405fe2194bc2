/*
 * Fills a caller's request-parameter map with the fields shared by requests: app id, fixed version
 * strings, OS and device details, optional operator and network, a millisecond timestamp, and a
 * token built from the app id and that same timestamp. The constructor only records whether
 * MustParam2.getInstance threw. addCommonParams never checks that flag, so callers read it through
 * getInitialized.
 */
package com.alnedex.transcode.model;

import android.content.Context;
import android.os.Build;

import com.alnedex.basics.http.MustParam2;
import com.alnedex.se.tools.DeviceConfig;
import com.alnedex.se.tools.GetFileMD5;
import com.alnedex.se.tools.StringTools;

import java.util.Map;

public class CommonParamsBuilder {
    private boolean initialized;

    public CommonParamsBuilder(Context context) {
        try {
            MustParam2.getInstance(context);
            initialized = true;
        } catch (Exception e) {
            initialized = false;
            e.printStackTrace();
        }
    }

    public void addCommonParams(Map<String, Object> mParams, String appID) {
        //默认app版本号
        String appVersion = "1.0";

        mParams.put("app", appID);
        mParams.put("ver", appVersion);
        if (StringTools.isNotEmpty(DeviceConfig.operator)) {
            mParams.put("op", DeviceConfig.operator);
        }
        mParams.put("os", "android");
        mParams.put("osver", android.os.Build.VERSION.RELEASE);
        mParams.put("pm", android.os.Build.MODEL);
        mParams.put("lang", DeviceConfig.getCountry());

        // 时间戳
        String timestamp = String.valueOf(System.currentTimeMillis());
        mParams.put("tm", timestamp);
        mParams.put("sdk", "4");
        mParams.put("rver", "4");
        if (StringTools.isNotEmpty(DeviceConfig.net)) {
            mParams.put("net", DeviceConfig.net);
        }

        // 签名
        StringBuilder sb = new StringBuilder();
        sb.append(appID).append("::").append(timestamp);
        String tk = GetFileMD5.getMD5Str(sb.toString());
        mParams.put("tk", tk);
    }

    public boolean getInitialized() {
        return initialized;
    }
}
