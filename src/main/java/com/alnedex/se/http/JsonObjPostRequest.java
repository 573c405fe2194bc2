/*
 * Volley request that posts a parameter map and returns the reply as a JSONObject. Volley calls
 * getParams to build the form body, then parseNetworkResponse on a worker thread to decode the
 * bytes into JSON with cache headers. It then calls deliverResponse to hand the parsed object to
 * the listener. Decoding or JSON errors become a ParseError, which reaches the error listener
 * given to the super constructor.
 */
package com.alnedex.se.http;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POST of the params as a form body (values as strings, null values left out); the reply is
 * parsed as a JSONObject, UTF-8 unless the reply names a charset.
 */
public class JsonObjPostRequest extends Request<JSONObject> {

	private final Response.Listener<JSONObject> mListener;
	/**
	 * Values may be of any type; they are turned into strings only when Volley asks for the body.
	 */
	private final Map<String, ?> mParams;

	public JsonObjPostRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
			Map<String, ?> params, boolean encrypt) {
		super(Method.POST, url, errorListener);
		mListener = listener;
		mParams = params;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// With a null map Volley sends the POST with no form body.
		if (mParams == null)
			return null;
		Map<String, String> params = new HashMap<String, String>();
		for (Map.Entry<String, ?> entry : mParams.entrySet()) {
			// Entries with a null key or value are dropped rather than sent as the text "null".
			if (entry.getKey() != null && entry.getValue() != null)
				params.put(entry.getKey(), String.valueOf(entry.getValue()));
		}
		return params;
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
			return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JSONException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		// With a null listener the parsed reply is discarded without error.
		if (mListener != null)
			mListener.onResponse(response);
	}
}
