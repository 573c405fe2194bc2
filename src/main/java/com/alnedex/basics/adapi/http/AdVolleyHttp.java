package com.alnedex.basics.adapi.http;

import android.content.Context;

import com.alnedex.se.http.VolleyHttp;
import com.alnedex.se.tools.LogTools;
import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

public class AdVolleyHttp extends VolleyHttp {

    public AdVolleyHttp(Context context) {
        super(context);
    }

    /**
     * requestBody is used only for POST, where it becomes the request body. isNeedPublicParams is
     * passed as the POST gzip flag. Only GET and POST build a request.
     */
    public void requestAdJsonObj(int httpMethod, String url, String requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                               boolean isNeedPublicParams, boolean shouldCache) {

        LogTools.showLogB("访问的url：" + url);

        // 根据请求方法来构造相对应的request
        Request<JSONObject> request = null;

        switch (httpMethod) {
            case Request.Method.GET:
                request = new AdJsonObjGetRequest(Request.Method.GET, url, null, listener, errorListener);
                break;
            case Request.Method.POST:
                request = new AdJsonObjPostRequest(url, listener, errorListener, requestBody, isNeedPublicParams);
                break;
        }
        request.setShouldCache(shouldCache);

        // Each request is added to the shared queue and the queue is started again.
        requestQueue.add(request);
        requestQueue.start();
    }
}
