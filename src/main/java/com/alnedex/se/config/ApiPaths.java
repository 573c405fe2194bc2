/*
 * Endpoint path strings for the SDK's requests, one public static field per call. The values are
 * short relative segments with no leading slash, while every base URL in ApiUrls ends with a
 * slash, so joining one of each gives neither a doubled nor a missing separator.
 */
package com.alnedex.se.config;

public class ApiPaths {
   /**
    * The fields are static but not final, so any code may reassign a path at runtime and every
    * later reader sees the new value; none are compile-time constants that get inlined into
    * callers.
    */
   public static String queryHome = "q";
   public static String queryInfoList = "qi";
   public static String getHotNews = "gethn";
   public static String queryBookmarks = "qb";
   public static String getUid = "getuid";
   public static String items = "i";
   public static String getConfig = "getcfg";
   public static String getItem = "geti";
   public static String updateItems = "ui";
   public static String updateFun = "upfun";
   public static String updateAd = "uad";
   public static String updatePermission = "uper";
   public static String updateLaunch = "ulau";
   public static String getItemInfo = "getit";
   public static String unlike = "unlike";
   public static String updateItemReport = "uirep";
   public static String updateComment = "ucomm";
   public static String updateRead = "upr";
   public static String updateReport = "urep";
   public static String queryComment = "qcomm";
   public static String queryCommentHot = "qcommh";
   public static String updateCollect = "ucoll";
   public static String queryCollect = "qcoll";
   public static String deleteCollect = "dcoll";
   public static String feedback = "feedback";
   public static String updateClickTime = "ucltm";
   public static String clickVideo = "cv";
   public static String updateClick = "ucl";
   public static String updateAccount = "uac";
   public static String updateGuide = "uguide";
   public static String heart = "heart";
   public static String queryChannel = "qc";
   public static String login = "lo";
   public static String updateHead = "uhead";
   public static String updateDa = "uda";
   public static String queryItemComment = "qicomm";
   public static String queryFeed = "qf";
   public static String querySearchItems = "qsi";
   public static String querySubs = "qsubs";
   public static String updateSource = "usou";
   public static String querySource = "qsou";
   public static String share = "sh";
   public static String search = "se";
   public static String queryHotArticles = "qha";
   public static String getSsoConfig = "getssocfg";
   /**
    * These two values contain an underscore, e.g. ht_qcs, and they are the only ones here that do.
    */
   public static String htQcs = "ht_qcs";
   public static String htSdkUi = "ht_sdkui";
   public static String queryChannelNews = "qcn";
   public static String queryRss = "qrss";
   public static String queryRssRecommend = "qrrss";
   public static String queryAsi = "qasi";
   /**
    * From here on, each value has a slash inside it, e.g. info/list, so it spans two path segments
    * rather than one short code.
    */
   public static String infoList = "info/list";
   public static String infoSearch = "info/search";
   public static String infoDetail = "info/detail";
   public static String infoRelevant = "info/relevant";
   public static String report = "report";
}
