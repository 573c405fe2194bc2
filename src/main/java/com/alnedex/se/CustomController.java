package com.alnedex.se;

import com.alnedex.se.config.ApiUrls;
import com.alnedex.se.model.ZZCommonParams;
import com.alnedex.se.tools.Const;

/**
 * All settings here are static and shared by the whole process; the setters store values as given,
 * with no null or range check.
 */
public class CustomController {

    private static int newsCustomNum = 3; // default 3
    /**
     * Stays null until setUID is called, so getUID returns null before then.
     */
    private static String UID = null;
    private static boolean tagLog = false;

    public static int getNewsNum() {
        return newsCustomNum;
    }

    public static boolean getOpenTagLog() {
        return tagLog;
    }

    public static String getUID() {
        return UID;
    }


    /**
     * 设置AD弹框请求的地址
     *
     * @param adapiHost
     */
    public static void setAdapiHost(String adapiHost) {
        // Writes straight into the shared ApiUrls field, replacing whatever address was there.
        ApiUrls.sdkPullAdsUrl = adapiHost;
    }



    /**
     * set the number of news items to request
     *
     * @param num
     */
    public static void setNewsNum(int num) {
        // Any int is stored, including zero or negative values; the default is 3.
        newsCustomNum = num;
    }

    /**
     * 设置第三方的host地址
     *
     * @param openHost
     */
    public static void setOpenHost(String openHost) {
        ApiUrls.openBaseUrl = openHost;
    }

    /**
     * @param isOpen 是否开启日志 true:开启,false:不开启,默认不开启
     */
    public static void setOpenTagLog(boolean isOpen) {
        tagLog = isOpen;
    }

    /**
     * 设置自己的运营接口平台地址
     *
     * @param operateHost :
     */
    public static void setOperateHost(String operateHost) {
        ApiUrls.rssBaseUrl = operateHost;
    }

    /**
     * Set Sdk integration version information(take an integer)
     *
     * @param sdkVersion
     */
    public static void setSdkVersion(int sdkVersion) {
        // Overwrites the static Const value used from then on.
        Const.SDK_VERSION = sdkVersion;
    }

    /**
     * 设置用户标识
     *
     * @param uid : User identification
     */
    public static void setUID(String uid) {
        UID = uid;
    }

    /**
     * 设置自己的接口平台地址
     *
     * @param zzHost
     */
    public static void setZZHost(String zzHost) {
        ApiUrls.apiBaseUrl = zzHost;
    }

    public static void setZZReportHost(String zzReportHost) {
        ApiUrls.apiBaseUrlAlt = zzReportHost;
    }

    /**
     * 设置第三方SDK版本号
     *
     * @param sdkVer :SDK version
     */
    public static void setZZSDkVer(String sdkVer) {
        ZZCommonParams.sdkVer = sdkVer;
    }

}
