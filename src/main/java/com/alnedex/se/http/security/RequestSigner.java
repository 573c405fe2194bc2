/*
 * Turns a request's parameters into a signed query string. The raw parameters are URL-encoded,
 * joined with a shared secret and their "tm" value, and hashed by GetFileMD5.getMD5Str. Only the
 * app name, SDK version, that token and tm are then encoded and returned. encodeParams builds both
 * the hashed input and the returned string.
 */
package com.alnedex.se.http.security;

import com.alnedex.se.config.ApiPaths;
import com.alnedex.se.tools.AppConfig;
import com.alnedex.se.tools.Const;
import com.alnedex.se.tools.GetFileMD5;
import com.alnedex.se.tools.LogTools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RequestSigner {

	/**
	 * A missing "tm" entry becomes the text "null" through String.valueOf, and is signed and sent
	 * that way.
	 */
	public static String buildSignedParams(Map<String, ?> params,
			String currentUrl) {
		// 版本号
		String sdk = String.valueOf(Const.SDK_VERSION);
		// 时间
		String tm = String.valueOf(params.get("tm"));
		// token
		String tk = GetFileMD5.getMD5Str(SignSecret.secret + ":"
				+ encodeParams(params, "UTF-8") + ":" + tm);
		LogTools.showLogB("tk:" + encodeParams(params, "UTF-8") + ":" + tm);
		// app
		Map<String, Object> newParams = new HashMap<String, Object>(3);
		newParams.put("app", AppConfig.APP_NAME);
		newParams.put("sdk", sdk);
		newParams.put("tk", tk);
		newParams.put("tm", tm);
		// Adds type=channelsdk only for URLs containing ApiPaths.htQcs; currentUrl must not be
		// null here.
		if (currentUrl.contains(ApiPaths.htQcs)) {
			newParams.put("type", "channelsdk");
		}
		return encodeParams(newParams, "UTF-8");

	}

	protected static String encodeParams(Map<String, ?> params, String charset) {
		StringBuilder encodedParams = new StringBuilder();
		try {
			for (Map.Entry<String, ?> param : params.entrySet()) {
				encodedParams.append(URLEncoder.encode(param.getKey(), charset));
				encodedParams.append('=');
				encodedParams.append(URLEncoder.encode(
						String.valueOf(param.getValue()), charset));
				// Every pair ends with '&', so {a=1,b=2} gives "a=1&b=2&" in the map's iteration
				// order, and an empty map gives an empty string.
				encodedParams.append('&');
			}

			LogTools.showLogB("HttpSecManager encodedParams.toString():"
					+ encodedParams.toString());
			return encodedParams.toString();
		} catch (UnsupportedEncodingException uee) {
			throw new RuntimeException("Encoding not supported: " + charset,
					uee);
		}

	}
}
