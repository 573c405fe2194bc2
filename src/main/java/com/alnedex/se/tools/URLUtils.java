package com.alnedex.se.tools;

import com.alnedex.se.config.ApiUrls;

/**
 * Request URLs: host from ApiUrls plus the path.
 */
public class URLUtils {

	/**
	 * After change(), getURL uses the news host in place of the open host.
	 */
	private static boolean useNewsHost = false;

	public static String getURL(String path) {
		return (useNewsHost ? ApiUrls.newsBaseUrl : ApiUrls.openBaseUrl) + path;
	}

	public static String getOperateURL(String path) {
		return ApiUrls.rssBaseUrl + path;
	}

	public static String getZZURL(String path) {
		return ApiUrls.apiBaseUrl + path;
	}

	/**
	 * Switches getURL to the other host, after a failed request.
	 */
	public static void change() {
		useNewsHost = !useNewsHost;
	}
}
