/*
 * Builds and sends the source-related network requests. Each public method starts a parameter map
 * with the user parameters from mustParam and adds its own fields as strings. It then pairs a
 * response listener and an error listener, both holding the caller's callback, and hands
 * everything to volleyHttp.requestJsonObj with an endpoint from ApiUrls.buildApiUrl. Results
 * arrive only through those listeners; the methods return nothing. mustParam, volleyHttp and the
 * context the listeners read are inherited from BaseHttp.
 */
package com.alnedex.basics.rss.subscription;

import android.content.Context;

import com.alnedex.basics.common.ServiceKeys;
import com.alnedex.basics.http.BaseHttp;
import com.alnedex.basics.rss.model.NewCountResponse;
import com.alnedex.basics.rss.model.RssCategory;
import com.alnedex.basics.rss.model.RssConfig;
import com.alnedex.basics.rss.model.RssListResponse;
import com.alnedex.basics.rss.model.SubOptionModel;
import com.alnedex.basics.util.ApiUrls;
import com.alnedex.basics.util.TimeUtils;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.model.FlowNews;
import com.alnedex.se.tools.Const;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RssRequest extends BaseHttp {
    public RssRequest(Context context) {
        super(context);
    }

    public void requestSubRss(DownloadCallback<RssCategory> callback) {
        Map<String, Object> params = new HashMap<>();
        mustParam.addUserParams(params);

        // SubRssListener also writes the reply to sub_rss.txt and rebuilds the rss_ids list, so
        // this request updates local state as well as answering the callback.
        Response.Listener<JSONObject> responseListener = new SubRssListener(this, callback);

        Response.ErrorListener errorListener = new RequestErrorListener(this, callback);

        volleyHttp.requestJsonObj(1, ApiUrls.buildApiUrl(ServiceKeys.questionSubscribeKey),
                params, responseListener, errorListener, Const.SDK_VERSION > 4,false);
    }

    public void requestAllRss(DownloadCallback<RssConfig> callback,int hash) {
        Map<String, Object> params = new HashMap<>();
        mustParam.addUserParams(params);
        // The hash, which SourceManager reads from rss_hash, goes out as a string and is also
        // given to the response listener.
        params.put("hash", String.valueOf(hash));

        Response.Listener<JSONObject> responseListener = new AllRssResponseListener(this, hash, callback);

        Response.ErrorListener errorListener = new AllRssErrorListener(this, callback);

        volleyHttp.requestJsonObj(1, ApiUrls.buildApiUrl(ServiceKeys.questionRssKey),
                params, responseListener, errorListener,Const.SDK_VERSION > 4, false);
    }

    public void requestRssFlowNews(DownloadCallback<FlowNews> callback, int page, int num, long mind, long maxd, int pull, String rssid) {
        // An empty rssid, or a pull other than 0 or 1, is reported through onFailure before any
        // request is built. For example, pull 2 fails with a message ending in 2.
        if (StringTools.isEmpty(rssid) || (pull != 0 && pull != 1)) {
            if (callback != null) {
                callback.onFailure("rss id list is null or pull doesn't equal 0 or 1 "+pull);
            }
            return;
        }

        Map<String, Object> params = new HashMap<>();
        mustParam.addUserParams(params);
        params.put("page", String.valueOf(page));
        params.put("pull", String.valueOf(pull));
        params.put("maxd", String.valueOf(maxd));
        params.put("mind", String.valueOf(mind));
        params.put("num", String.valueOf(num));

        params.put("rss", String.valueOf(rssid));

        Response.Listener<JSONObject> responseListener = new FlowNewsResponseListener(this, callback, page);

        Response.ErrorListener errorListener = new NewsListErrorListener(this, callback);

        volleyHttp.requestJsonObj(1, ApiUrls.buildApiUrl(ServiceKeys.questionAnswerSearchKey),
                params, responseListener, errorListener,Const.SDK_VERSION > 4,false);
    }

    /**
     * isAdd picks the issub value: true sends 1 for subscribe and false sends 0 for unsubscribe.
     */
    public void requestSubOption(DownloadCallback<SubOptionModel> callback, int id, boolean isAdd) {
        Map<String, Object> params = new HashMap<>();
        mustParam.addUserParams(params);
        params.put("id", String.valueOf(id));
        if (isAdd) {
            params.put("issub", String.valueOf(1));
        } else {
            params.put("issub", String.valueOf(0));
        }

        Response.Listener<JSONObject> responseListener = new SubOptionListener(this, callback);

        Response.ErrorListener errorListener = new SubOptionErrorListener(this, callback);

        volleyHttp.requestJsonObj(1, ApiUrls.buildApiUrl(ServiceKeys.userSourceKey),
                params, responseListener, errorListener,Const.SDK_VERSION > 4,false);
    }

    /**
     * rssid is sent under the key id. num comes from the caller, and SourceManager.getRssFlowInfo
     * always passes 10.
     */
    public void requestFlowNews(DownloadCallback<FlowNews> callback, long rssid, int num, long oid) {
        Map<String, Object> params = new HashMap<>();
        mustParam.addUserParams(params);
        params.put("id", String.valueOf(rssid));
        params.put("num", String.valueOf(num));
        params.put("oid", String.valueOf(oid));

        Response.Listener<JSONObject> responseListener = new RssFlowListener(this, callback);

        Response.ErrorListener errorListener = new RssFlowErrorListener(this, callback);
        volleyHttp.requestJsonObj(1, ApiUrls.buildApiUrl(ServiceKeys.questionSearchKey), params, responseListener, errorListener, Const.SDK_VERSION > 4,false);
    }

    public void requestRssMsgRemind(DownloadCallback<NewCountResponse> callback, String maxid, String rssids) {
        // A blank rssids ends the call after a log line with no callback at all, unlike
        // requestRssFlowNews, which reports a failure.
        if (TimeUtils.isBlank(rssids)) {
            LogTools.showLog("dev.user", "rss id list is null");
            return;
        }
        // A blank maxid is sent as 0, so a request made before any id is known still carries a
        // value.
        maxid = TimeUtils.isBlank(maxid) ? String.valueOf(0) : maxid;

        Map<String, Object> params = new HashMap<>();
        mustParam.addUserParams(params);
        params.put("maxid", maxid);
        params.put("rss", rssids);

        Response.Listener<JSONObject> responseListener = new RssMsgRemindListener(this, callback);

        Response.ErrorListener errorListener = new RssMsgRemindErrorListener(this, callback);

        volleyHttp.requestJsonObj(1, ApiUrls.buildApiUrl(ServiceKeys.rssNewKey),
                params, responseListener, errorListener,Const.SDK_VERSION > 4,false);
    }

    /**
     * The request carries only the user parameters; the reply is parsed by RecommendRssListener.
     */
    public void requestRecommendRss(DownloadCallback<RssListResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        mustParam.addUserParams(params);

        Response.Listener<JSONObject> responseListener = new RecommendRssListener(this, callback);

        Response.ErrorListener errorListener = new RecommendRssErrorListener(this, callback);

        volleyHttp.requestJsonObj(1, ApiUrls.buildApiUrl(ServiceKeys.dataRssKey),
                params, responseListener, errorListener,Const.SDK_VERSION > 4,false);
    }
}
