/*
 * Android service that starts location updates through the LocationHelper singleton on every start
 * command and removes them when destroyed; onBind returns null, so it cannot be bound.
 */
package com.alnedex.basics.location;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alnedex.se.tools.LogTools;

public class LocationService extends Service {

	private LocationHelper locationHelper;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LogTools.showLog("location", "LocationService oncreate");
		// onCreate runs before onStartCommand, so the helper is set by the time requestLocation is
		// called.
		locationHelper=LocationHelper.getInstance();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the helper's single shared listener, so updates requested by any caller of
		// the helper stop as well.
		locationHelper.stopUpdates();
	}

	@Deprecated
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		locationHelper.requestLocation(getApplicationContext());
		LogTools.showLog("hui", "------getApplicationContext()------" + getApplicationContext().getPackageName());
		LogTools.showLog("location", "LocationService onStartCommand");
		return super.onStartCommand(intent, flags, startId);
	}

}
