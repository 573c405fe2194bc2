/*
 * Sends log lines to android.util.Log and drops every one while the static OPENLOG flag is false.
 * The tag-less and lettered showLog variants all go through showLog(tag, msg), so the flag is
 * checked in one place for them; d, e and i check it themselves. String.valueOf turns a null msg
 * into the text "null" before it reaches Log.
 */
package com.alnedex.se.tools;

import android.util.Log;

/**
 * Log output, off unless setOPENLOG(true). The lettered methods log under their own tags.
 */
public class LogTools {

	/**
	 * Static and unsynchronized: one setOPENLOG call turns logging on or off for the whole
	 * process.
	 */
	private static boolean OPENLOG = false;

	public static void setOPENLOG(boolean open) {
		OPENLOG = open;
	}

	public static void showLog(String tag, String msg) {
		if (OPENLOG)
			Log.i(tag, String.valueOf(msg));
	}

	public static void showLog(String msg) {
		showLog("piflow", msg);
	}

	public static void showLogA(String msg) {
		showLog("piflow_a", msg);
	}

	public static void showLogB(String msg) {
		showLog("piflow_b", msg);
	}

	public static void showLogH(String msg) {
		showLog("piflow_h", msg);
	}

	public static void showLogL(String msg) {
		showLog("piflow_l", msg);
	}

	public static void showLogM(String msg) {
		showLog("piflow_m", msg);
	}

	public static void showLogR(String msg) {
		showLog("piflow_r", msg);
	}

	public static void d(String tag, String msg) {
		if (OPENLOG)
			Log.d(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		if (OPENLOG)
			Log.e(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		if (OPENLOG)
			Log.i(tag, String.valueOf(msg));
	}
}
