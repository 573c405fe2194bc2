/*
 * Receives location updates from the Tencent manager and forwards only error-free fixes to
 * LocationHelper.handleLocation, passing the helper's current requestLevel; other errors are only
 * logged and status updates are ignored.
 */
package com.alnedex.basics.location;

import android.content.Context;

import com.alnedex.se.tools.LogTools;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

/**
 * 位置信息监听
 * 
 */
class LocationCallback implements TencentLocationListener {

	final LocationHelper helper;
	/**
	 * Passed on for sending the fix broadcast; it is the context given on the helper's first
	 * initManagers call.
	 */
	final Context context;

	LocationCallback(LocationHelper helper,Context context) {
		this.helper = helper;
		this.context=context;
	}
	@Override
	public void onLocationChanged(TencentLocation location, int error,
			String reason) {
		if (error == TencentLocation.ERROR_OK) {
			LogTools.showLog("location", "location success");
			helper.handleLocation(location, helper.requestLevel,context);
		} else {
			LogTools.showLog("location", "location failed");
		}
		
	}

	@Override
	public void onStatusUpdate(String name, int status, String desc) {
		
	}

}
