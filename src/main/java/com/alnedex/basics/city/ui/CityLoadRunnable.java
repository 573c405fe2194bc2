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
		// Gives this worker thread a looper. loop() at the end handles messages already queued
		// after 101 is posted, then returns so the thread can finish.
		Looper.prepare();
		CityDataLoader cityService = new CityDataLoader(activity);
		activity.cities = cityService.loadCities();
		activity.allCities.addAll(activity.cities);
		cityService.addSavedCities(activity.cities);
		activity.handler.sendEmptyMessage(101);
		Looper.myLooper().quitSafely();
		Looper.loop();
	}

}
