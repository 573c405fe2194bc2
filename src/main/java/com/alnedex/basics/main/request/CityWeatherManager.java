/*
 * Lazily creates one process-wide manager and one CityWeatherRequest, then forwards city weather
 * requests to it.
 */
package com.alnedex.basics.main.request;

import android.content.Context;

import com.alnedex.basics.main.model.ContentInfo;
import com.alnedex.se.callback.DownloadCallback;

public class CityWeatherManager {
    private static CityWeatherManager instance = null;
    private Context context;
    private CityWeatherRequest request;

    public CityWeatherManager(Context context) {
        this.context = context;
    }

    public static CityWeatherManager getInstance(Context context) {
        // Only the first context passed is kept; later calls return the same instance, whatever
        // context they pass.
        if (instance == null) {
            instance = new CityWeatherManager(context);
        }
        return instance;
    }

    public void requestCityWeather( String cityId,final DownloadCallback<ContentInfo> cb) {
        // The request object is built on first use and reused for later calls.
        if (request == null) {
            request = new CityWeatherRequest(context);
        }
        request.sendCityWeather(cityId, cb);
    }
}
