package com.alnedex.se.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class SdcardUtil {

	/**
	 * Path of name in the external cache dir when the sdcard is mounted, else in the internal one.
	 */
	public static String getDiskCacheDir(Context context, String name) {
		File dir = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			dir = context.getExternalCacheDir();
		if (dir == null)
			dir = context.getCacheDir();
		return dir.getPath() + File.separator + name;
	}

	/**
	 * The sdcard root, or null when it is not mounted.
	 */
	public static String getSDPath() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			return null;
		return Environment.getExternalStorageDirectory().getPath();
	}

	public static long getSdcardUsableSpace() {
		String path = getSDPath();
		return path == null ? 0 : new File(path).getUsableSpace();
	}
}
