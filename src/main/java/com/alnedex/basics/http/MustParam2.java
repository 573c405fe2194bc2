/*
 * Process-wide singleton that builds the common request parameters and their signature.
 * Construction resolves AdConfig.packageName, requires a non-empty AdConfig.appKey and reads ltk.
 * addUserParams fills in uid, loading it from a cached JSON file while it is unset, then
 * addCommonParams writes app, version, device fields, timestamp and the tk signature into the
 * caller's map. The timestamp is renewed on each call, so tm and tk share one value.
 */
package com.alnedex.basics.http;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.alnedex.basics.config.AdConfig;
import com.alnedex.se.tools.Const;
import com.alnedex.se.tools.DeviceConfig;
import com.alnedex.se.tools.GetFileMD5;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.SdcardUtil;
import com.alnedex.se.tools.StringTools;
import com.alnedex.se.tools.Tools;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

/**
 * 请求参数<br>
 * 
 */
public class MustParam2 {
    private String timestamp; // 后台统计时间戳（当前时间精确到毫秒）

    private String appKey; // 分配的产品ID（不能为空）

    private String sign; // 验证串，MD5(appKey:uid:timestamp)

    /**
     * Set by setUid; while it is empty, addUserParams tries to load it from the disk cache again
     * on every call.
     */
    private String uid;

    private String ltk;

    private static MustParam2 instance;

    private Context appContext;

    /**
     * Only the context from the first call is kept; contexts passed later are ignored.
     */
    public static synchronized MustParam2 getInstance(Context context) {
        if (instance == null) {
            instance = new MustParam2(context);
        }
        return instance;
    }

    private MustParam2(Context context) {
    	uid = "";
        // init runs before appContext is set; it uses only its parameter, while loadLocalUid later
        // needs appContext.
        init(context);
        appContext = context;
    }

    /**
     * Reads uid from the JSON cached under config/adam in the disk cache dir; any exception, such
     * as bad JSON or no uid key, yields null.
     */
    private String loadLocalUid() {
        String adamCachePath = "config" + File.separator + "adam";
        try {
            JSONObject jsonobj = new JSONObject(StringTools.getJsonString(SdcardUtil.getDiskCacheDir(appContext, adamCachePath)));

            String readuid = jsonobj.getString("uid");

            LogTools.showLogB("获取本地uid成功：" + readuid);
            return readuid;
        } catch (Exception e) {
        	LogTools.showLogB("获取本地uid失败");
            return null;
        }

    }

    private void init(Context context) {
        Context c = null;
        try {
            // Failing to find the configured package aborts construction with a RuntimeException,
            // so getInstance throws and caches no instance.
            c = Tools.getPackageContextByName(context, AdConfig.packageName);
            ApplicationInfo appInfo = c.getPackageManager().getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA);
            LogTools.showLogL("MustParam appInfo:" + appInfo + " context:" + context + " c:" + c);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("packAge name not find!");
        }

        // 应用ID
        appKey = AdConfig.appKey;
        if (StringTools.isEmpty(appKey)) {
            throw new RuntimeException("you has not write PIKEY in manifest!");
        }

        // 产品时间戳，毫秒
        timestamp = String.valueOf(System.currentTimeMillis());
        // ltk is read from the resolved package context with "" passed as the default; it is sent
        // only when non-empty.
        ltk = Tools.getInformain("ltk", "", c);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Puts uid, then the common params; a null uid from a failed load is put as is and is signed
     * as the text null.
     */
    public void addUserParams(Map<String, Object> params) {
        if (StringTools.isEmpty(uid)) {
            uid = loadLocalUid();
        }
        params.put("uid", uid);
        addCommonParams(params, uid);
    }

    public void addCommonParams(Map<String, Object> params, String uid) {
        // 应用ID
        params.put("app", appKey);

        // 应用的版本
        params.put("ver", Const.VERSION);

        // 运营商编号
        if (StringTools.isNotEmpty(DeviceConfig.operator)) {
            params.put("op", DeviceConfig.operator);
        }

        // 操作系统
        params.put("os", "android");

        // 系统版本
        params.put("osver", Build.VERSION.RELEASE);

        // 手机型号
        params.put("pm", Build.MODEL);

        // 语言及国家
        params.put("lang", DeviceConfig.getCountry());

        // 产品时间戳，毫秒
        timestamp = String.valueOf(System.currentTimeMillis());
        params.put("tm", timestamp);

        params.put("sdk", Const.SDK_VERSION);

        // 推荐算法版本号
        params.put("rver", "4");

        if (StringTools.isNotEmpty(DeviceConfig.net)) {
            params.put("net", DeviceConfig.net);
        }

        // 验证串，MD5(appKey:uid:timestamp)
        sign = GetFileMD5.getMD5Str(appKey + ":" + uid + ":" + timestamp);
        // Example: appKey k, uid u and timestamp 123 give tk = MD5 of k:u:123.
        params.put("tk", sign);

        if (!StringTools.isEmpty(ltk)) {
            params.put("ltk", ltk);
        }
    }
}
