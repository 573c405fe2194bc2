/*
 * Server addresses held as mutable public statics; apiBaseUrl and apiBaseUrlAlt hold the same
 * string, rssBaseUrl alone uses plain http, and sdkPullAdsUrl is a full endpoint.
 */
package com.alnedex.se.config;

public class ApiUrls {
   public static String rssBaseUrl = "http://rss.feedsdk.example/";
   public static String newsBaseUrl = "https://news.feedsdk.example/";
   public static String openBaseUrl = "https://open.feedsdk.example/";
   public static String sdkPullAdsUrl = "https://ads.feedsdk.example/ads/sdkPullAds.do";
   public static String apiBaseUrl = "https://api.feedsdk.example/";
   public static String apiBaseUrlAlt = "https://api.feedsdk.example/";
}
