/*
 * Builds and sends the two search requests through the inherited Volley helper: hot labels, and a
 * paged keyword search. Each request adds the common user parameters to its map. Each pairs a
 * response listener and an error listener that report to the same DownloadCallback, so callers
 * hear back only through that callback.
 */
package com.alnedex.basics.search.network;

import android.content.Context;

import com.alnedex.basics.common.ServiceKeys;
import com.alnedex.basics.http.BaseHttp;
import com.alnedex.basics.search.model.SearchHotModel;
import com.alnedex.basics.search.model.SearchResult;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.Const;
import com.alnedex.se.tools.StringTools;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public class SearchHttpClient extends BaseHttp {

	public SearchHttpClient(Context context) {
		super(context);
	}
	
	public void getHotLabels(DownloadCallback<SearchHotModel> downloadcallback) {
		Map<String, Object> params = new HashMap<String, Object>();

		// Sends only the common user parameters; this request carries no keyword.
		mustParam.addUserParams(params);

		Response.ErrorListener errorListener = new HotLabelsErrorListener(this, downloadcallback);
		Response.Listener responseListener = new HotLabelsResponseListener(this, downloadcallback);
		// Hot labels go to the URL built by buildApiUrl, while the search request uses
		// buildBaseUrl.
		volleyHttp.requestJsonObj(1, com.alnedex.basics.util.ApiUrls.buildApiUrl(ServiceKeys.shareKey), params, responseListener, errorListener, Const.SDK_VERSION > 4, false);
	}
	
	public void searchNews(String keyword, int page, final DownloadCallback<SearchResult> callback) {
		// An empty keyword fails straight away through the callback, and no request is sent.
		if (StringTools.isEmpty(keyword)) {
			if (callback != null) {
				callback.onFailure("keyword is null");
			}
			return ;
		}
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("key", keyword);
		// The page number travels as a string, so page 2 is sent as "2".
		params.put("page", String.valueOf(page));
        mustParam.addUserParams(params);
		
		Response.Listener responseListener = new SearchResponseListener(this, callback);
		Response.ErrorListener errorListener = new SearchErrorListener(this, callback);
		volleyHttp.requestJsonObj(1, 
				com.alnedex.basics.util.ApiUrls.buildBaseUrl(ServiceKeys.searchKey), params, 
				responseListener,
				errorListener, Const.SDK_VERSION > 4, false);
	
	}
	
}
