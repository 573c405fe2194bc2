/*
 * Rebuilds RssInfo objects from a Parcel through RssInfo(Parcel) and allocates typed RssInfo
 * arrays for RssInfo.CREATOR.
 */
package com.alnedex.basics.rss.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RssInfoCreator implements Parcelable.Creator<RssInfo> {
	@Override
	public RssInfo createFromParcel(Parcel in) {
		return new RssInfo(in);
	}

	@Override
	public RssInfo[] newArray(int size) {
		return new RssInfo[size];
	}
}
