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
	public static String transcodeConfig = "";
	public static String appKey = "";

	// basics接口地址，须在 util.ApiUrls 首次加载前填好
	public static String baseHost = "";
	public static String apiHost = "";
	public static String cdnHost = "";
	public static String imageHost = "";

	// 广告位的旧名（同上面的 ad* 广告位）
	public static String appId = "ad_app";
	public static String topBannerAdId = "ad_detail_top_banner";
	public static String textAdId = "ad_detail_text";
	public static String downloadAdId = "ad_detail_down";
	public static String smallAdSlotId = "ad_flow_normal";
	public static String largeAdSlotId = "ad_flow_banner";
	public static String flowAdId = "ad_flow_normal";
	public static String bigFlowAdId = "ad_flow_banner";
	public static String bannerAdId = "ad_banner";
	public static String topAdPosId = "ad_flow_normal";
	public static String midAdPosId = "ad_flow_banner";
	public static String topPosId = "ad_app";
	public static String flowPosId = "ad_flow_normal";
	public static String bannerPosId = "ad_flow_banner";
}
