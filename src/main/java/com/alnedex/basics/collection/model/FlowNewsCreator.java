/*
 * Parcelable creator that rebuilds FlowNews through its Parcel constructor and allocates FlowNews
 * arrays of the requested size.
 */
package com.alnedex.basics.collection.model;

import android.os.Parcel;
import android.os.Parcelable;

final class FlowNewsCreator implements Parcelable.Creator {
	@Override
	public FlowNews createFromParcel(Parcel in) {
		return new FlowNews(in);
	}

	@Override
	public FlowNews[] newArray(int size) {
		return new FlowNews[size];
	}
}
