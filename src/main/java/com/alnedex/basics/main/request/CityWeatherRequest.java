/*
 * Builds the parameter map for a city weather request and sends it through the inherited Volley
 * helper to the ht_wea API URL, wiring both listeners to the same callback.
 */
package com.alnedex.basics.main.request;

import android.content.Context;

import com.alnedex.basics.http.BaseHttp;
import com.alnedex.basics.util.ApiUrls;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.Const;

import java.util.HashMap;
import java.util.Map;

import com.alnedex.basics.main.model.ContentInfo;

public  class CityWeatherRequest extends BaseHttp{

	public CityWeatherRequest(Context context) {
		super(context);
	}

	public void sendCityWeather(String cityId,final DownloadCallback<ContentInfo> cb){
		Map<String, Object> extMap = new HashMap<String, Object>();
        // The common user parameters go in first, so the city entry set after them wins if they
        // share a key.
        mustParam.addUserParams(extMap);
        extMap.put("city", String.valueOf(cityId));
        CityWeatherSuccessListener successListener = new CityWeatherSuccessListener(this,cb);
        CityWeatherErrorListener errorListener = new CityWeatherErrorListener(this,cb);
        volleyHttp.requestJsonObj(1,  ApiUrls.buildApiUrl("ht_wea"), extMap,
                successListener, errorListener, Const.SDK_VERSION > 4, false);
	}
	
}
