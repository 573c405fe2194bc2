/*
 * Process-wide settings held in mutable static fields. They start as empty strings or false, so
 * reads before loading see blanks rather than null.
 */
package com.alnedex.basics.config;

/**
 * 应用配置（静态）。Bundle里的项由BasicsConfig.loadConfig填写，其余由AppConfig2按
 * assets/config.properties填写。
 */
public class AdConfig {
	public static String packageName = "";
	public static String versionName = "";
	public static String appName = "";
	public static String host = "";
	public static String currentHost = "";
	public static boolean log = false;

	public static String adAppId = "";
	public static String adFlowBannerId = "";
	public static String adFlowNormalId = "";
	public static String adBannerId = "";
	public static String adDetailTopBanner = "";
	public static String adDetailTextId = "";
	public static String adDetailDownId = "";

	public static String zzSdkKey = "";
	public static String zzSdkSecret = "";
	public static String zzSdkProductedId = "";
	public static String zzSdkPromotion = "";

	/**
	 * "13" 为开发模式
	 */
	public static String buildMode = "";
	/**
	 * Set by AppConfig2 from transcode_app_id.
	 */
	public static String transcodeConfig = "";
	/**
	 * Set by AppConfig2 from app_key, empty when the key is missing.
	 */
	public static String appKey = "";

	// basics接口地址，须在 util.ApiUrls 首次加载前填好
	public static String baseHost = "";
	/**
	 * AppConfig2 writes the same host property into baseHost, apiHost, cdnHost and imageHost, so
	 * the four fields start out equal.
	 */
	public static String apiHost = "";
	public static String cdnHost = "";
	public static String imageHost = "";
}
