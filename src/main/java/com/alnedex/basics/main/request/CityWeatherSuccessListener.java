/*
 * Turns the city weather JSON reply into a ContentInfo and reports it to the callback. Only a
 * reply with code 200 is parsed and passed to onSuccess; a missing code, any other code, or an
 * exception while reading or parsing becomes onFailure with the same message. A null callback or
 * response is only logged.
 */
package com.alnedex.basics.main.request;

import com.alnedex.basics.main.model.ContentInfo;
import com.alnedex.basics.util.WeatherCityUtil;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;
import com.android.volley.Response;

import org.json.JSONObject;

class CityWeatherSuccessListener implements Response.Listener<JSONObject> {
    final CityWeatherRequest request;
    final DownloadCallback callback;

    CityWeatherSuccessListener(CityWeatherRequest request, DownloadCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (callback != null && response != null) {
        	if(response.has("code")){
        		try {
					int status = response.getInt("code");
					 ContentInfo contentInfo = null;
		        	 if(200 == status){
		        		 // An exception thrown by onSuccess itself is also caught below and turned
		        		 // into onFailure.
		        		 contentInfo = WeatherCityUtil.parseWeather(request.context, response);
		        		 callback.onSuccess(contentInfo);
		        	 }else{
		        		callback.onFailure("get city weather failure");
		        	 }
				} catch (Exception e) {
					 callback.onFailure("get city weather failure");
				}
        	}else{
        		callback.onFailure("get city weather failure");
        	}
        } else {
            LogTools.showLog("callback or response is null !!!");
        }
    }
}
