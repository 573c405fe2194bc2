/*
 * Sends a version check to the server as a JSON request to the version API address. The request
 * carries the shared user parameters plus this app's installed version code under "vcode". Replies
 * go to a VersionResponseListener and errors to a VersionErrorListener, both carrying the caller's
 * callback.
 */
package com.alnedex.basics.setting.config;

import android.content.Context;
import android.content.pm.PackageManager;

import com.alnedex.basics.common.ServiceKeys;
import com.alnedex.basics.http.BaseHttp;
import com.alnedex.basics.setting.model.VersionModel;
import com.alnedex.basics.util.ApiUrls;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.Const;

import java.util.HashMap;
import java.util.Map;

public class VersionCheckRequest extends BaseHttp {
	
	public VersionCheckRequest(Context context) {
		super(context);
	}
	
	/**
	 * Reads the version code of this app's own package; if the package manager cannot find it, the
	 * string "1" is sent instead.
	 */
	private String getVersionCode(){
		String code = "1";
		try {
			code = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return code;
	}

	public void checkVersion(DownloadCallback<VersionModel> callback){
		Map<String, Object> param = new HashMap<String, Object>();
		mustParam.addUserParams(param);
		param.put("vcode", getVersionCode());
		VersionErrorListener errorListener = new VersionErrorListener(this, callback);
		VersionResponseListener responseListener = new VersionResponseListener(this, callback);
		volleyHttp.requestJsonObj(1, ApiUrls.buildApiUrl(ServiceKeys.cvKey), param, responseListener, errorListener, (Const.SDK_VERSION > 4 ? true : false), false);
	}
}
