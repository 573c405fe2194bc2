package com.alnedex.basics.adapi.config;

/**
 * Version and debug flag sent with every ad request.
 */
public class URLS {

    private static final String API_VERSION = "1.0";

    public static String getAPI_VERSION() {
        return API_VERSION;
    }

    /**
     * 仅用于屏幕录制过程只返回真实广告，正常请求为false
     */
    public static boolean isDebug() {
        return false;
    }
}
