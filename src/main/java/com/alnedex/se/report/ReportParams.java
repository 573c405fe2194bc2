/*
 * Builds the form fields for one report upload: shared device and app values from ZZCommonParams,
 * a timestamp, a signature and the payload. Each value goes through putIfNotEmpty, so an unset
 * field is left out of the map rather than sent blank. The signature and report_time come from one
 * captured time, so they always agree within a single call.
 */
package com.alnedex.se.report;

import android.text.TextUtils;

import com.alnedex.se.config.AppCredentials;
import com.alnedex.se.model.ZZCommonParams;
import com.alnedex.se.tools.GetFileMD5;

import java.util.HashMap;
import java.util.Map;

public class ReportParams {
    static Map<String, String> buildParams(String data) {
        Map<String, String> params = new HashMap<String, String>();
        // Whole seconds since the epoch, truncated by integer division, so 12,345 ms becomes 12;
        // the same number is signed into tk and sent as report_time.
        long reportTime = System.currentTimeMillis() / 1000;
        // tk is the MD5 string of secret, payload and time joined by colons, so a change to data
        // or reportTime changes the signature.
        String tk = GetFileMD5.getMD5Str(AppCredentials.appSecret + ":" + data + ":" + reportTime);

        putIfNotEmpty(params, "product_id", ZZCommonParams.productId);
        putIfNotEmpty(params, "promotion", String.valueOf(ZZCommonParams.promotion));
        putIfNotEmpty(params, "uid", ZZCommonParams.uid);
        putIfNotEmpty(params, "fuid", ZZCommonParams.fuid);
        putIfNotEmpty(params, "app_ver", ZZCommonParams.appVer);
        putIfNotEmpty(params, "sdk_ver", ZZCommonParams.sdkVer);
        putIfNotEmpty(params, "api_ver", ZZCommonParams.apiVer);
        putIfNotEmpty(params, "tk", tk);
        putIfNotEmpty(params, "report_time", String.valueOf(reportTime));
        putIfNotEmpty(params, "network", String.valueOf(ZZCommonParams.type));
        putIfNotEmpty(params, "sid", String.valueOf(ZZCommonParams.sid));
        putIfNotEmpty(params, "seq", String.valueOf(ZZCommonParams.seq));
        putIfNotEmpty(params, "imei", ZZCommonParams.imei);
        putIfNotEmpty(params, "aid", ZZCommonParams.aid);
        putIfNotEmpty(params, "brand", ZZCommonParams.brand);
        putIfNotEmpty(params, "model", ZZCommonParams.model);
        putIfNotEmpty(params, "osv", ZZCommonParams.osv);
        // platform is a fixed literal, so it is always present.
        putIfNotEmpty(params, "platform", "android");
        putIfNotEmpty(params, "language", ZZCommonParams.deviceLan);
        putIfNotEmpty(params, "app_lan", ZZCommonParams.appLan);
        putIfNotEmpty(params, "mcc", ZZCommonParams.mcc);
        putIfNotEmpty(params, "mnc", ZZCommonParams.mnc);
        putIfNotEmpty(params, "nmcc", ZZCommonParams.nmcc);
        putIfNotEmpty(params, "nmnc", ZZCommonParams.nmnc);
        putIfNotEmpty(params, "upack", ZZCommonParams.upack);
        // The payload is added last, but HashMap keeps no insertion order, so the order of fields
        // in the map is unspecified.
        putIfNotEmpty(params, "data", data);

        return params;
    }

    /**
     * Skips the put when the map is null or the key or value is null or empty; TextUtils.isEmpty
     * only checks length, so a value of spaces is still added.
     */
    private static void putIfNotEmpty(Map<String, String> map, String key, String value) {
        if (map != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }
}
