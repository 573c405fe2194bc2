/*
 * Rebuilds RssInfo objects from a Parcel through their Parcel constructor and allocates arrays for
 * them; RssInfo exposes it as CREATOR.
 */
package com.alnedex.se.model.rss;

import android.os.Parcel;
import android.os.Parcelable;

final class RssInfoCreator implements Parcelable.Creator<RssInfo> {
    @Override
    public RssInfo createFromParcel(Parcel source) {

        RssInfo rss = new RssInfo(source);

        return rss;
    }

    @Override
    public RssInfo[] newArray(int size) {
        return new RssInfo[size];
    }
}
