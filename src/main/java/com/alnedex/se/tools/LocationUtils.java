package com.alnedex.se.tools;

import android.content.Context;

import com.alnedex.basics.location.LocationHelper;
import com.alnedex.basics.location.model.Location;

/**
 * The last location fix of LocationHelper in longitude/latitude; a request is started while there
 * is none.
 */
public class LocationUtils {

	public static double longitude;
	public static double latitude;

	public static void getLocation(Context context) {
		Location location = LocationHelper.getInstance().getLocation();
		if (location == null) {
			LocationHelper.getInstance().requestLocation(context);
			return;
		}
		try {
			longitude = Double.parseDouble(location.getLon());
			latitude = Double.parseDouble(location.getLat());
		} catch (Exception e) {
		}
	}
}
