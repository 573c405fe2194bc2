/*
 * Holds the short string keys that identify the app's services, such as login, search, comments
 * and collections, as public static fields.
 */
package com.alnedex.basics.common;

public class ServiceKeys {
	/**
	 * The fields are not final, so any code can reassign a key at runtime and later readers see
	 * the new value.
	 */
	public static String cvKey = "ht_cv";
	public static String feedbackKey = "ht_feedback";
	public static String shareKey = "ht_sh";

	public static String qcKey = "qc";

	public static String loginKey = "lo";
	public static String userDataKey = "uda";
	public static String userGuideKey = "uguide";

	public static String questionSearchKey = "ht_qsi";
	public static String questionAnswerSearchKey = "ht_qasi";
	public static String questionSourceKey = "ht_qsou";
	public static String questionSubscribeKey = "ht_qsubs";
	public static String searchKey = "se";
	public static String userCommentKey = "ht_ucomm";
	public static String userProfileKey = "ht_upr";
	public static String infoKey = "i";
	public static String ucltmKey = "ucltm";
	public static String questionCommentHotKey = "ht_qcommh";
	public static String unlikeKey = "ht_unlike";
	public static String questionCollectKey = "ht_qcoll";
	public static String userCollectKey = "ht_ucoll";
	public static String dataCollectKey = "ht_dcoll";
	public static String userReplyKey = "ht_uirep";
	public static String questionCommentKey = "ht_qcomm";
	public static String questionRssKey = "ht_qrss";
	public static String userSourceKey = "ht_usou";
	public static String questionRssItemKey = "ht_qrssi";
	public static String dataRssKey = "ht_drss";
	public static String rssNewKey = "ht_rssnew";
	public static String templateConfigKey = "ht_template_config";
}
