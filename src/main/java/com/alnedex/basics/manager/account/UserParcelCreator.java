/*
 * Recreates User objects and arrays from Parcels for User.CREATOR.
 */
package com.alnedex.basics.manager.account;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Uses the raw Creator type, so the interface methods return Object and delegate to typed helpers
 * that return User.
 */
final class UserParcelCreator implements Parcelable.Creator {

	UserParcelCreator() {
	}

	public User createUser(Parcel source) {
		return new User(source);
	}

	public User[] newUserArray(int size) {
		return new User[size];
	}

	@Override
	public Object createFromParcel(Parcel p) {
		return createUser(p);
	}

	@Override
	public Object[] newArray(int i) {
		return newUserArray(i);
	}
}
