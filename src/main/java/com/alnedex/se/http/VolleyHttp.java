/*
 * Gives one Volley RequestQueue per instance and a lazily created process-wide instance through
 * newInstance. The request methods build a GET or POST request, set caching and an optional retry
 * policy, add it to the queue and start the queue again. destroy cancels all requests, stops the
 * queue and clears the singleton, so the next newInstance builds a fresh queue, while release only
 * stops it.
 */
package com.alnedex.se.http;

import android.content.Context;

import com.alnedex.se.http.security.RequestSigner;
import com.alnedex.se.tools.Const;
import com.alnedex.se.tools.LogTools;
import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.alnedex.se.volley.toolbox.JsonObjectRequest;
import com.alnedex.se.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

import org.json.JSONObject;

public class VolleyHttp {

    public static final int GET = 0;
    public static final int POST = 1;
    /**
     * Read and written only inside the class-locked newInstance and destroy.
     */
    private static VolleyHttp volleyHttp;
    public RequestQueue requestQueue;

    public VolleyHttp(Context context) {
        requestQueue = Volley.newRequestQueue(context);
    }

    /**
     * 获取http请求类
     */
    public static synchronized VolleyHttp newInstance(Context context) {

        // Only the first Context builds the queue, and contexts passed later are ignored.
        if (volleyHttp == null) {
            volleyHttp = new VolleyHttp(context);
        }
        return volleyHttp;
    }

    public static synchronized void destroy() {
        if (volleyHttp != null) {
            // Cancelling before stopping means Volley will not deliver responses for requests that
            // were still pending.
            volleyHttp.cancelAll();
            volleyHttp.release();
            volleyHttp = null;
        }
    }


    //取消队列中的请求
    public void cancelAll() {
        requestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                // The filter accepts every request, so tags play no part.
                return true;
            }
        });
    }

    public void clearCache() {
        requestQueue.getCache().clear();
    }


    public Cache getCache() {
        return requestQueue.getCache();
    }

    /*
      * 请求json类数据，返回jsonobject类型的数据方法 所有接口请求，json写好，添加到队列
      * url:请求的地址
	  * params:请求参数
	  * listener：请求成功的回调函数 errorListener：请求失败的回调函数
      */
    public void requestJsonObj(int method, String url, Map<String, ?> params, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener, boolean encrypt, boolean cache) {
        LogTools.showLogB("访问的url：" + url);

        Request<JSONObject> jsonObject = null;
        switch (method) {
            case GET:
                // GET sends no body and ignores params, so any query must already be in url.
                jsonObject = new JsonObjectRequest(method, url, null, listener, errorListener);
                break;
            case POST:
                // The params are signed into the URL only when encrypt is set and SDK_VERSION is
                // at least 5. They are still handed to the request object as well.
                if (encrypt && Const.SDK_VERSION >= 5) {
                    String paramsStr = RequestSigner.buildSignedParams(params, url);
                    LogTools.showLogB("明文加密参数：" + paramsStr);
                    jsonObject = new JsonObjPostRequest(url + "?" + paramsStr, listener, errorListener, params, encrypt);
                } else {
                    jsonObject = new JsonObjPostRequest(url, listener, errorListener, params, encrypt);
                }
                break;
        }
        // method must be GET or POST, since any other value leaves jsonObject null here.
        jsonObject.setShouldCache(cache);
        requestQueue.add(jsonObject);
        // Calling start on each add also restarts a queue that release stopped.
        requestQueue.start();
    }

    public void requestJsonObj(int method, String url, Map<String, ?> params, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener, boolean encrypt, boolean cache, RetryPolicy retryPolicy) {
        LogTools.showLogB("访问的url：" + url);
        Request<JSONObject> jsonObject = null;
        switch (method) {
            case GET:
                jsonObject = new JsonObjectRequest(method, url, null, listener, errorListener);
                break;
            case POST:
                // This overload never signs params into the URL, whatever encrypt is. The given
                // retry policy replaces the request's default policy.
                jsonObject = new JsonObjPostRequest(url, listener, errorListener, params, encrypt);
                break;
        }
        jsonObject.setShouldCache(cache);
        jsonObject.setRetryPolicy(retryPolicy);
        requestQueue.add(jsonObject);
        requestQueue.start();
    }
    /**StringRequest*/
    public void requestString(int method, String url, Map<String, String> params, Response.Listener<String> listener,
                              Response.ErrorListener errorListener, boolean encrypt, boolean cache){
        LogTools.showLogB("访问的url：" + url);
        Request<String> jsonObject=null;
        switch (method) {
            case GET:
                // Both branches build the same StringRequest with the given method and params.
                jsonObject = new StringRequest(method, url, listener, errorListener,params);
                break;
            case POST:
                jsonObject = new StringRequest(method, url, listener, errorListener, params);
                break;
        }
        jsonObject.setShouldCache(cache);
        requestQueue.add(jsonObject);
        requestQueue.start();
    }

    public void release() {
        // Only the dispatchers stop, and requests still in the queue run after the next start.
        requestQueue.stop();
    }



}
