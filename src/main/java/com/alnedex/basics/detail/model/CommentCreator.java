/*
 * Rebuilds a Comment from a Parcel by reading fields in exactly the order Comment.writeToParcel
 * wrote them, assigning the package-private fields directly; isLike and flagPosition are not read
 * and stay 0.
 */
package com.alnedex.basics.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CommentCreator implements Parcelable.Creator {
	public Comment readComment(Parcel source) {
		Comment model = new Comment();
		model.title = source.readString();
		model.id = source.readString();
		model.uName = source.readString();
		model.uHurl = source.readString();
		model.content = source.readString();
		model.tm = source.readLong();
		model.like = source.readInt();
		model.commnum = source.readInt();
		model.currentState = source.readInt();
		return model;
	}

	public Comment[] newCommentArray(int size) {
		return new Comment[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return readComment(source);
	}

	@Override
	public Object[] newArray(int size) {
		// Returns an array typed as Comment[], so callers can cast the result.
		return newCommentArray(size);
	}
}
