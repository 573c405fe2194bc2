/*
 * Sends collection requests to the server over the inherited Volley client: one fetches a page of
 * saved news, one uploads items to save, and one uploads keys for syncing. Each request starts
 * from the user params added by mustParam and goes out as a POST to an API URL built from a
 * service key. The server's JSON reply goes to a listener class that reports success or failure to
 * the caller's DownloadCallback.
 */
package com.alnedex.basics.collection.request;

import android.content.Context;

import com.alnedex.basics.collection.model.CollectionItem;
import com.alnedex.basics.collection.model.CollectionKey;
import com.alnedex.basics.collection.model.FlowNews;
import com.alnedex.basics.common.ServiceKeys;
import com.alnedex.basics.http.BaseData;
import com.alnedex.basics.http.BaseHttp;
import com.alnedex.basics.util.ApiUrls;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.Const;
import com.alnedex.se.tools.LogTools;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionRequest extends BaseHttp {

    public CollectionRequest(Context context) {
        super(context);
    }
    /**
     * screen is the page number sent as "pgn" and itemPerScreen the page size sent as "num".
     */
    public void requestFlowPage(final int screen, final int itemPerScreen, final DownloadCallback<FlowNews> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        mustParam.addUserParams(params);
        params.put("num", String.valueOf(itemPerScreen));
        params.put("pgn", String.valueOf(screen));

        Response.ErrorListener errorListener = new FlowErrorListener(this, callback);
        Response.Listener listener = new FlowResponseListener(this, callback);
        // Method 1 is Volley's POST.
        volleyHttp.requestJsonObj(1, ApiUrls.buildApiUrl(ServiceKeys.questionCollectKey), params,
                listener, errorListener, Const.SDK_VERSION > 4, false);
    }
    
    /**
     * Each item becomes one JSON object, and the resulting array is sent as the "info" parameter;
     * an empty list sends an empty array.
     */
    public void saveCollections(List<CollectionItem> collection, final DownloadCallback<BaseData> callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		mustParam.addUserParams(params);

		JSONArray json = new JSONArray();
		for (CollectionItem item : collection) {
			JSONObject tmp;
			// If any item fails to convert, the callback gets a failure and no request is sent.
			try {
				tmp = CollectionItem.toJson(item);
			} catch (JSONException e) {
				LogTools.showLogB("");
				callback.onFailure("commpose collectionSaveInfo fail");
				return;
			}
			json.put(tmp);
		}

		params.put("info", json.toString());
		Response.ErrorListener errorListener = new SaveErrorListener(this, callback);
		Response.Listener listener = new SaveResponseListener(this, callback);
		volleyHttp.requestJsonObj(1, ApiUrls.buildApiUrl(ServiceKeys.userCollectKey), params,
				listener, errorListener, Const.SDK_VERSION > 4, false);
	}
    
	/**
	 * Built the same way as saveCollections but from CollectionKey objects, and its reply goes to
	 * the Delete listeners.
	 */
	public void syncCollections(List<CollectionKey> collection, final DownloadCallback<BaseData> callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		mustParam.addUserParams(params);
		
		JSONArray json = new JSONArray();
		for (CollectionKey item : collection) {
			JSONObject tmp;
			try {
				tmp = CollectionKey.toJson(item);
			} catch (JSONException e) {
				LogTools.showLogB("");
				callback.onFailure("commpose collectionSaveInfo fail");
				return;
			}
			json.put(tmp);
		}

		params.put("info", json.toString());
		Response.ErrorListener errorListener = new DeleteErrorListener(this, callback);
		Response.Listener listener = new DeleteResponseListener(this, callback);
		volleyHttp.requestJsonObj(1, ApiUrls.buildApiUrl(ServiceKeys.dataCollectKey), params,
				listener, errorListener, Const.SDK_VERSION > 4, false);
	}
}
