/*
 * Converts between Bitmap and bytes. bmpToByteArray encodes as PNG, which is lossless and so
 * ignores the quality of 100, and can recycle the source once the encoding is done.
 * extractThumbByte decodes the bytes and stretches them to the exact size, returning null when
 * decoding fails.
 */
package com.alnedex.se.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BitmapTools {

	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (needRecycle)
			bmp.recycle();
		return out.toByteArray();
	}

	/**
	 * Decodes the image and scales it to width x height.
	 */
	public static Bitmap extractThumbByte(byte[] data, int width, int height, boolean crop) {
		Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bmp == null)
			return null;
		return Bitmap.createScaledBitmap(bmp, width, height, true);
	}
}
