/*
 * Runnable that builds the configuration request and sends it. Common parameters and the last
 * stored hash go out in the request. Both result listeners share one NetworkRequestCallback, which
 * fills ArticleTranscodeMgr either from the response or from local files.
 */
package com.alnedex.transcode.config;

import android.content.Context;
import android.util.Log;

import com.alnedex.se.http.VolleyHttp;
import com.alnedex.transcode.model.CommonParamsBuilder;
import com.alnedex.transcode.model.NetworkRequestCallback;

import java.util.HashMap;
import java.util.Map;

final class ConfigFetchTask implements Runnable{

	final Context context;
	final String params;
	
	ConfigFetchTask(Context context,String params){
		this.context = context;
		this.params = params;
	}
	@Override
	public void run() {
		NetworkRequestCallback networkRequestCallback = new NetworkRequestCallback(context);
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		CommonParamsBuilder paramsData = new CommonParamsBuilder(context);
		
		paramsData.addCommonParams(paramsMap,params);
		
		// Sends the stored hash, or -100 when none has been saved, under the same key that
		// getRequestParam returns.
		paramsMap.put("hash", networkRequestCallback.getTranscodeHash());
		
		ConfigSuccessListener configSuccessListener = new ConfigSuccessListener(this,networkRequestCallback);
		ConfigErrorListener configErrorListener = new ConfigErrorListener(this,networkRequestCallback);
		
		Log.d("transcode", "------ paramsData.isConfigPIKey()------==="+paramsData.getInitialized());
		VolleyHttp volleyHttp = new VolleyHttp(context.getApplicationContext());
		// Method 1 is POST in Volley's Request.Method codes.
		volleyHttp.requestJsonObj(1, networkRequestCallback.getRequestUrl(), paramsMap, configSuccessListener, configErrorListener,true,false);
	}
}
