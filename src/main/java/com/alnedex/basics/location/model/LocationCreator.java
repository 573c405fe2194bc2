package com.alnedex.basics.location.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Location through its package-private Parcel constructor.
 */
class LocationCreator implements Parcelable.Creator<Location> {

	@Override
	public Location createFromParcel(Parcel source) {
		return new Location(source);
	}

	@Override
	public Location[] newArray(int size) {
		return new Location[size];
	}

}
