/*
 * Logs a Volley error for the city weather request and passes its string form to the callback's
 * onFailure; the callback is used without a null check, so it must be non-null.
 */
package com.alnedex.basics.main.request;

import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class CityWeatherErrorListener implements Response.ErrorListener {
    final CityWeatherRequest request;
    final DownloadCallback callback;

    CityWeatherErrorListener(CityWeatherRequest request, DownloadCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogTools.showLog("get city weather failure："+error);
        callback.onFailure(error.toString());
    }
}
