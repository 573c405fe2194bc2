package com.alnedex.basics.city.ui;

import android.os.Looper;

import com.alnedex.basics.city.data.CityDataLoader;

/**
 * allCities is copied before saved cities are appended, so search never sees saved entries.
 */
class CityLoadRunnable implements Runnable {
	final CityListActivity activity;

	CityLoadRunnable(CityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Gives this worker thread a looper. loop() at the end keeps the thread running after 101
		// is posted.
		Looper.prepare();
		CityDataLoader cityService = new CityDataLoader(activity);
		activity.cities = cityService.loadCities();
		activity.allCities.addAll(activity.cities);
		cityService.addSavedCities(activity.cities);
		activity.handler.sendEmptyMessage(101);
		Looper.loop();
	}

}
