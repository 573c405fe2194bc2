/*
 * Keeps one process-wide instance that registers for Tencent location updates, turns each
 * successful fix into a Parcelable Location, caches it and broadcasts it. The manager and listener
 * are created lazily on the first requestLocation call. LocationCallback reads requestLevel from
 * here and calls back into handleLocation, so getLocation returns null until the first fix
 * arrives. stopUpdates uses the manager and listener, so it needs requestLocation to have run
 * first.
 */
package com.alnedex.basics.location;

import android.content.Context;
import android.content.Intent;

import com.alnedex.basics.location.model.Location;
import com.alnedex.basics.main.ui.ContentView;
import com.alnedex.se.tools.LogTools;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

public class LocationHelper {
	private static LocationHelper instance;
	private static final int[] requestLevels = { 0, 1, 3, 4 };
	/**
	 * 3,600,000 ms, one hour between updates.
	 */
	private int interval = 60 * 60 * 1000;
	/**
	 * requestLevels[3], i.e. 4; package-private because LocationCallback reads it on every fix.
	 */
	int requestLevel = requestLevels[3];
	private TencentLocationManager locationManager;
	private TencentLocationListener locationListener;
	private Location location;


	private LocationHelper() {
	}

	public static synchronized LocationHelper getInstance() {
		if (instance == null) {
			instance = new LocationHelper();
		}
		return instance;
	}

	/**
	 * Every level takes the default branch. A new Location replaces the cached one, coordinates
	 * become strings via String.valueOf, and country is left unset. The fix is broadcast with
	 * ContentView.locationSuccessAction under the extra key "location".
	 */
	void handleLocation(TencentLocation locaiton, int requestLevel, Context context) {
		switch (requestLevel) {
		default:
			location = new Location();
			location.setLon(String.valueOf(locaiton.getLongitude()));
			location.setLat(String.valueOf(locaiton.getLatitude()));
			location.setPro(locaiton.getProvince());
			location.setCity(locaiton.getCity());
			location.setCity_code(locaiton.getCityCode());
			location.setStreet(locaiton.getStreet());
			LogTools.showLog("location","street:"+location.getStreet());
			Intent intent = new Intent(ContentView.locationSuccessAction);
			intent.putExtra("location", location);
			context.sendBroadcast(intent);
			break;
		}
	}

	/**
	 * Creates the manager and the listener once; later calls keep the listener bound to the first
	 * context passed.
	 */
	private void initManagers(Context context) {
		if (locationManager == null) {
			locationManager = TencentLocationManager.getInstance(context);
		}
		if (locationListener == null) {
			locationListener = new LocationCallback(this, context);
		}
	}

	/**
	 * Any exception from registering is logged. Updates and broadcasts then never arrive.
	 */
	public void requestLocation(Context context) {
		initManagers(context);
		TencentLocationRequest request = TencentLocationRequest.create().setInterval(interval)
				.setRequestLevel(requestLevel);
		request.setQQ("");
		request.setAllowCache(true);
		try {
			locationManager.requestLocationUpdates(request, locationListener);
		} catch (Exception e) {
			LogTools.showLog("location", "requestLocationUpdates error: " + e);
		}
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * Called by the content view once the broadcast fix has arrived; the fix is already cached,
	 * so nothing more is done.
	 */
	public void onLocationReceived() {
	}

	public void stopUpdates() {
		locationManager.removeUpdates(locationListener);
	}
}
