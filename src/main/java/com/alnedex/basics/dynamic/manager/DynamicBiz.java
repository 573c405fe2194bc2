/*
 * Requests a channel's dynamic data from the server. getDynamic builds a parameter map from the
 * shared user parameters plus the given value under colu and posts it to the ht_getdyna endpoint.
 * The reply goes to DynamicSuccessListener or DynamicErrorListener, and both report to the same
 * callback.
 */
package com.alnedex.basics.dynamic.manager;

import android.content.Context;

import com.alnedex.basics.dynamic.model.DynamicModel;
import com.alnedex.basics.http.BaseHttp;
import com.alnedex.basics.util.ApiUrls;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.Const;
import com.android.volley.Response;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class DynamicBiz extends BaseHttp {


    public static final String COLU_CHANNEL = "qcn";
    public static final String COLU_Q = "q";
    public static final String COLU_QRSS = "qrss";
    public static final String COLU_LOC = "loc";
    public DynamicBiz(Context context) {
        super(context);
    }

    public void getDynamic(String url, DownloadCallback<DynamicModel> callback){
        Map<String, Object> requestMap = new HashMap<String, Object>();
        // mustParam and volleyHttp come from BaseHttp. colu is put into the map after the user
        // parameters, so it replaces any value they set under the same key.
        mustParam.addUserParams(requestMap);
        requestMap.put("colu",url);

        final Response.Listener<JSONObject> successListener = new DynamicSuccessListener(this,callback);
        final Response.ErrorListener errorListener = new DynamicErrorListener(this,callback);

        // 1 = POST
        volleyHttp.requestJsonObj(1, ApiUrls.buildApiUrl("ht_getdyna"),
                requestMap, successListener, errorListener, Const.SDK_VERSION > 4, false);
    }

}
