/*
 * Sends an operate call for one item: the id, type and status go into the parameter map along with
 * the common user parameters, and the request is posted through the inherited Volley helper to the
 * base URL for ServiceKeys.unlikeKey.
 */
package com.alnedex.basics.main.request;

import android.content.Context;

import com.alnedex.basics.common.ServiceKeys;
import com.alnedex.basics.http.BaseHttp;
import com.alnedex.basics.util.ApiUrls;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.config.Result;
import com.alnedex.se.tools.Const;

import java.util.HashMap;
import java.util.Map;

public  class OperateRequest extends BaseHttp{

	public OperateRequest(Context context) {
		super(context);
	}

	public void sendOperate(DownloadCallback<Result> cb,String id,int type,int status){
		 Map<String, Object> extMap = new HashMap<String, Object>();
	        mustParam.addUserParams(extMap);
	        extMap.put("id", id);
	        extMap.put("type",String.valueOf(type));
	        // The status argument is sent under the key like, not status.
	        extMap.put("like",String.valueOf(status));
	        OperateSuccessListener listener = new OperateSuccessListener(this,cb);
	        OperateErrorListener errorListener = new OperateErrorListener(this,cb);
	        volleyHttp.requestJsonObj(1, ApiUrls.buildBaseUrl(ServiceKeys.unlikeKey), extMap, listener, errorListener, Const.SDK_VERSION > 4, false);
	}
}
