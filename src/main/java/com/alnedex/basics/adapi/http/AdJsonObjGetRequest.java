/*
 * Volley JSON request used for GET that, on each retry, sets an isRetry parameter in its url to
 * the current retry count. The retry policy set in the constructor calls attemptRetryQuest, which
 * stores the rewritten url in retryUrl, and getUrl returns that url for later attempts. Before the
 * parent parses a reply, its Content-Type header is replaced with the declared text type.
 */
package com.alnedex.basics.adapi.http;

import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.alnedex.se.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * Get
 * 请求，网络数据回传为JSONObject的形式
 * 
 * 
 */
public class AdJsonObjGetRequest extends JsonObjectRequest{

	public AdJsonObjGetRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
		// Stock Volley has no retry hook on the request: the policy calls attemptRetryQuest.
		setRetryPolicy(new DefaultRetryPolicy() {
			@Override
			public void retry(VolleyError error) throws VolleyError {
				super.retry(error);
				attemptRetryQuest();
			}
		});
	}

	/**
	 * Null until the first retry rewrite; after that it takes the place of the url given to the
	 * constructor.
	 */
	private String retryUrl;

	@Override
	public String getUrl() {
		return retryUrl != null ? retryUrl : super.getUrl();
	}

	private void setUrl(String url) {
		retryUrl = url;
	}

	/**
	 * 当重试的时候需要对url做一次retry时的标记
	 */
	public void attemptRetryQuest() {
		// Runs after the policy's retry step, so the count read below is the one left after it.
		RetryPolicy retryPolicy = getRetryPolicy();
		if (retryPolicy != null) {
			if (retryPolicy instanceof DefaultRetryPolicy) {
				String url = getUrl();

				LogTools.showLogR("attemptRetryQuest url:" + url);
				// Urls without isRetry are left unchanged. Example: with the policy's count at 1,
				// a url ending in k=1&isRetry=0&x=2 becomes one ending in k=1&isRetry=1, since
				// everything from the marker on is cut before the new value is appended.
				if (StringTools.isNotEmpty(url) && url.contains("isRetry")) {

					int markIndex = url.indexOf("isRetry");
					url = url.substring(0, markIndex);

					url = url + "isRetry" + "=" + ((DefaultRetryPolicy) retryPolicy).getCurrentRetryCount();

					setUrl(url);
					LogTools.showLogR("attemptRetryQuest new url:" + url);
				}
			}
		}
	}

	
	@Override
	public String getBodyContentType() {
		return "text/plain; charset=utf-8";
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		
		// Runs before the parent parses, so the parent reads text/plain with utf-8 whatever
		// Content-Type the server sent.
		response.headers.put("Content-Type", getBodyContentType());
		return super.parseNetworkResponse(response);
	}
}
