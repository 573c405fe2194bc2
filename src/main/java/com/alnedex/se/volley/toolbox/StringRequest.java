package com.alnedex.se.volley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * A canned request for retrieving the response body at a given URL as a String.
 */
public class StringRequest extends Request<String> {
	private final Response.Listener<String> mListener;
	/**
	 * When set, these headers replace the defaults entirely rather than being merged with them.
	 */
	private final Map<String, String> mMap;

	/**
	 * Creates a new request with the given method.
	 *
	 * @param method the request method to use
	 * @param url URL to fetch the string at
	 * @param listener Listener to receive the String response
	 * @param errorListener Error listener
	 * @param map headers to send instead of the default ones, or null
	 */
	public StringRequest(int method, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener,Map map) {
		super(method, url, errorListener);
		mListener = listener;
		mMap = map;
	}

	/**
	 * Creates a new GET request.
	 *
	 * @param url URL to fetch the string at
	 * @param listener Listener to receive the String response
	 * @param errorListener Error listener
	 */
	public StringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		// GET with no header override, so the base request's headers are used.
		this(0, url, listener, errorListener,null);
	}

	@Override
	protected void deliverResponse(String response) {
		mListener.onResponse(response);
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
			parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			// An unknown charset falls back to the platform default, so this parse never returns
			// an error.
			parsed = new String(response.data);
		}
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}
	
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// A null map keeps the base request's headers. A non-null map, even an empty one, replaces
		// them.
		return mMap != null ? mMap : super.getHeaders();
	}
	
	
}
