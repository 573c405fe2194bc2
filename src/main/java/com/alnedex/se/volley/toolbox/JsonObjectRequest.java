package com.alnedex.se.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request for retrieving a {@link JSONObject} response body at a given URL,
 * allowing for an optional {@link JSONObject} to be passed in as part of the
 * request body.
 */
public class JsonObjectRequest extends JsonRequest<JSONObject> {

	/**
	 * Creates a new request.
	 * @param method the HTTP method to use
	 * @param url URL to fetch the JSON at
	 * @param jsonRequest A {@link JSONObject} to post with the request. Null is allowed and
	 *   indicates no parameters will be posted along with request.
	 * @param listener Listener to receive the JSON response
	 * @param errorListener Error listener
	 */
	public JsonObjectRequest(int method, String url, JSONObject jsonRequest,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		// A null jsonRequest sends no body. Otherwise the object is serialized to a string once,
		// here.
		super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener,
				errorListener);
	}

	/**
	 * Constructor which defaults to <code>GET</code> if <code>jsonRequest</code>
	 * is <code>null</code>, <code>POST</code> otherwise.
	 *
	 * @see #JsonObjectRequest(int, String, JSONObject, Response.Listener, Response.ErrorListener)
	 */
	public JsonObjectRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		// Method 0 (GET) without a body, 1 (POST) with one, matching the doc above.
		this(jsonRequest == null ? 0 : 1, url, jsonRequest, listener,
				errorListener);
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			// The charset comes from the response headers, so bytes are never decoded with a
			// guessed encoding unless the header parser supplies one.
			String jsonString =
					new String(response.data, HttpHeaderParser.parseCharset(response.headers));
		
			// Cache metadata is taken from the same response, so caching follows the server's
			// headers.
			return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
			
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JSONException je) {
			return Response.error(new ParseError(je));
		}
	}
}
