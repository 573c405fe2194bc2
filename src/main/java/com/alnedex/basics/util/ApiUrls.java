/*
 * Builds server URLs by joining a host and a path. The hosts are copied from AdConfig once, in a
 * static initializer, when the class first loads, so later changes to AdConfig fields are not seen
 * here.
 */
package com.alnedex.basics.util;

import com.alnedex.basics.config.AdConfig;
import com.alnedex.se.tools.LogTools;

/**
 * Desc: 注册到广告通用SDK 的 地址。
 */
public class ApiUrls {
    private static String baseHost = null;

    public static  String apiHost = null;
    public static  String cdnHost = null;
    public static  String imageHost = null;

    static {

        LogTools.showLogB("init static host");
        baseHost = AdConfig.baseHost;
        apiHost = AdConfig.apiHost;
        cdnHost = AdConfig.cdnHost;
        imageHost = AdConfig.imageHost;
    }

    public static String buildBaseUrl(String params) {
        // The two strings are joined as they are, so a null host gives a URL starting with "null".
        return baseHost + params;
    }

    public static String buildApiUrl(String params) {
        return apiHost + params;
    }
}
