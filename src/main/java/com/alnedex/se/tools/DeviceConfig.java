/*
 * Reads screen and device values into public statics that other code reads later; they change only
 * when the init methods run again. initScreenSize must run before getDeviceWidth, getDeviceHeight
 * or density are used, or these stay at 0, 0 and 1. initDeviceData returns early when there is no
 * telephony service, leaving operator, MCC, MNC and imei at their previous values.
 */
package com.alnedex.se.tools;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Device data read once at start (initScreenSize, initDeviceData) and kept in statics.
 */
public class DeviceConfig {

	public static String imei = "";
	public static String mac = "";
	public static String aid = "";
	public static String operator = "";
	public static String net = "";
	public static String MCC = "";
	public static String MNC = "";
	public static float density = 1f;

	private static int deviceWidth;
	private static int deviceHeight;

	public static void initScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		deviceWidth = dm.widthPixels;
		deviceHeight = dm.heightPixels;
		density = dm.density;
	}

	public static void initDeviceData(Context context) {
		aid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		mac = TelephonyManagerTools.getMacAddress(context);
		net = NetWorkUtil.getAPNType(context).name();
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null)
			return;
		operator = tm.getNetworkOperatorName();
		String op = tm.getNetworkOperator();
		// The operator string is the MCC followed by the MNC, so "46001" splits into MCC "460" and
		// MNC "01"; a string of three characters or fewer leaves both unchanged.
		if (op != null && op.length() > 3) {
			MCC = op.substring(0, 3);
			MNC = op.substring(3);
		}
		try {
			// needs READ_PHONE_STATE, and is refused to apps on newer systems
			imei = tm.getDeviceId();
		} catch (Exception e) {
			imei = "";
		}
	}

	public static int getDeviceWidth() {
		return deviceWidth;
	}

	public static int getDeviceHeight() {
		return deviceHeight;
	}

	/**
	 * The locale as "zh_CN".
	 */
	public static String getCountry() {
		return Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
	}
}
