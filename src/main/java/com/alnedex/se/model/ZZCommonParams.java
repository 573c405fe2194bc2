/*
 * Holds one process-wide set of static request parameters describing the app, user, device, locale
 * and network, and copies them into outgoing request maps. init fills most fields from the
 * Context, the Android build info, the default Locale and DeviceConfig. changeNetWorkType
 * refreshes only the network type. mappingParams reads the current values into a caller's map.
 * Because every field is a shared mutable static, init should run before mappingParams, or most
 * optional entries are left out and uid is put as null.
 */
package com.alnedex.se.model;

import android.content.Context;

import com.alnedex.se.report.ad;
import com.alnedex.se.tools.AppConfig;
import com.alnedex.se.tools.DeviceConfig;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.NetWorkUtil;
import com.alnedex.se.tools.StringTools;

import java.util.Locale;
import java.util.Map;

public class ZZCommonParams {
    public static String productId = "ali_test";
    public static String promotion = "2";
    public static String fuid;
    public static String uid;
    public static String upack;
    public static String appVer;
    public static String apiVer;
    public static String sdkVer;
    public static String appLan;
    public static String deviceLan;
    public static final String platform = "android";

    public static int type;// net type
    public static String imei = "";
    public static String aid = "";
    public static String brand;
    public static String model;
    public static String osv;

    public static String mcc;
    public static String mnc;
    public static String nmcc;
    public static String nmnc;

    public static int mode = 1;
    public static int sid;
    public static int seq;
    // 更改网络类型
    public static void changeNetWorkType(Context c) {
        // Any exception from the lookup is logged and swallowed, so type keeps its previous value
        // when the network type cannot be read.
        try {
            type = NetWorkUtil.getNewNetWorkType(c);
            LogTools.showLogL("ZZCommonParams changeNetWorkType type:" + type);
        } catch (Exception e) {
            e.printStackTrace();
            LogTools.showLogL("ZZCommonParams changeNetWorkType error:" + e.getMessage());
        }
    }

    /**
     * Overwrites the productId and promotion defaults. imei and aid are replaced only when
     * DeviceConfig holds non-empty values, so a blank DeviceConfig leaves whatever they held
     * before.
     */
    public static void init(Context ct, String pId, String prot) {
        productId = pId;
        promotion = prot;
        appVer = AppConfig.VERSION_NAME;
        apiVer = "1.0.0";
        if (StringTools.isNotEmpty(DeviceConfig.imei)) {
            imei = DeviceConfig.imei;
        }
        if (StringTools.isNotEmpty(DeviceConfig.aid))
            aid = DeviceConfig.aid;
        sid = ad.b(ct);
        seq = ad.a(ct);

        brand = android.os.Build.BRAND;
        model = android.os.Build.MODEL;
        osv = android.os.Build.VERSION.RELEASE;
        type = NetWorkUtil.getNewNetWorkType(ct);
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        // Joins language and country with an underscore, e.g. "en" and "US" give "en_US". The same
        // string is also stored as appLan below.
        deviceLan = language + "_" + country;
        mcc = DeviceConfig.MCC;
        mnc = DeviceConfig.MNC;

        appLan = language + "_" + country;

        LogTools.showLogM("ZZCommonParams.aid = " + aid);
    }

    public static String intToHexString(int source) {
        return StringTools.integerToHex(source);
    }

    /**
     * Always puts uid, product_id, promotion, app_lan, request_time and network, even when a value
     * is null. Every other key is added only when its source is non-empty. Any exception stops
     * filling, leaving the map partly populated.
     */
    public static void mappingParams(Map<String, Object> map) {
        try {
            map.put("uid", uid);
            map.put("product_id", productId);
            map.put("promotion", promotion);
            if (StringTools.isNotEmpty(fuid)) {
                map.put("fuid", fuid);
            }

            if (StringTools.isNotEmpty(appVer)) {
                map.put("app_ver", appVer);
            }
            if (StringTools.isNotEmpty(apiVer)) {
                map.put("api_ver", apiVer);
            }

            if (StringTools.isNotEmpty(sdkVer)) {
                map.put("sdk_ver", sdkVer);
            }

            // The "english" fallback is written back into the static field, so later calls reuse
            // it without re-checking.
            if (StringTools.isEmpty(appLan)) {
                appLan = "english";
            }
            map.put("app_lan", appLan);
            // request_time is the current epoch milliseconds as a String, while network is stored
            // as a boxed Integer.
            map.put("request_time", String.valueOf(System.currentTimeMillis()));
            map.put("network", type);
            if (StringTools.isNotEmpty(aid))
                map.put("aid", aid);
            if (StringTools.isNotEmpty(brand))
                map.put("brand", brand);
            if (StringTools.isNotEmpty(model))
                map.put("model", model);
            if (StringTools.isNotEmpty(osv))
                map.put("osv", osv);
            if (StringTools.isNotEmpty(platform))
                map.put("platform", platform);
            if (StringTools.isNotEmpty(deviceLan))
                map.put("language", deviceLan);
            if (StringTools.isNotEmpty(DeviceConfig.mac))
                map.put("mac", DeviceConfig.mac);
            if (StringTools.isNotEmpty(imei))
                map.put("imei", DeviceConfig.imei);
            if (StringTools.isNotEmpty(DeviceConfig.operator))
                map.put("op", DeviceConfig.operator);

        } catch (Exception e) {
        }
    }
}
