/*
 * POST request whose body is a caller-supplied string instead of a JSON object. The parent gets
 * null for its body, and getBody sends the string's bytes, falling back to the parent's body when
 * the string is null or empty. The reply's Content-Type is replaced the same way as in
 * AdJsonObjGetRequest.
 */
package com.alnedex.basics.adapi.http;

import com.alnedex.se.http.JsonObjPostRequest;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import org.json.JSONObject;

/*********************************************************
 * @brief AdJsonObjPostRequest Post 请求，网络数据回传为JSONObject的形式
 * 
 * 
 **********************************************************/
public class AdJsonObjPostRequest extends JsonObjPostRequest {

	/**
	 * Raw request text; null or empty means the parent's body is sent instead.
	 */
	private String body;

	public AdJsonObjPostRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, String body, boolean isGzip) {
		super(url, listener, errorListener, null, isGzip);

		this.body = body;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {

		LogTools.showLog("AdPost", "AdJsonObjPostRequest getBody:" + body);
		if (StringTools.isNotEmpty(body)) {
			// getBytes uses the platform default charset, which is UTF-8 on Android, matching the
			// declared content type.
			return body.getBytes();
		}

		return super.getBody();
	}

	@Override
	public String getBodyContentType() {
		return "text/plain; charset=utf-8";
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		response.headers.put("Content-Type", getBodyContentType());
		return super.parseNetworkResponse(response);
	}
}
