/*
 * Reports the device's connectivity from the active NetworkInfo of ConnectivityManager: whether it
 * is connected, wifi or mobile, a generation code for mobile, and a local IPv4 address. Every
 * classifier goes through the single activeInfo lookup. Each of them treats a missing service, no
 * active network or a network that is not connected as "none".
 */
package com.alnedex.se.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class NetWorkUtil {

	public enum netType {
		noneNet, wifi, mobile
	}

	/**
	 * Null when the service is unavailable or there is no active network, so callers must check
	 * for null as well as call isConnected.
	 */
	private static NetworkInfo activeInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeInfo(context);
		return info != null && info.isConnected();
	}

	public static netType getAPNType(Context context) {
		NetworkInfo info = activeInfo(context);
		if (info == null || !info.isConnected())
			return netType.noneNet;
		// Any connected type other than TYPE_WIFI counts as mobile.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? netType.wifi : netType.mobile;
	}

	/**
	 * 0 none, 1 wifi, 2 mobile.
	 */
	public static int getNetWorkType(Context context) {
		// Relies on the declaration order of netType (noneNet 0, wifi 1, mobile 2), so reordering
		// the enum changes these codes.
		return getAPNType(context).ordinal();
	}

	/**
	 * The network param: 0 unknown, 1 wifi, 2 2G, 3 3G, 4 4G, 5 5G.
	 */
	public static int getNewNetWorkType(Context context) {
		NetworkInfo info = activeInfo(context);
		if (info == null || !info.isConnected())
			return 0;
		if (info.getType() == ConnectivityManager.TYPE_WIFI)
			return 1;
		// Only the listed subtypes are named. Every other subtype falls to the default and reports
		// 3; NETWORK_TYPE_UMTS, for example, returns 3 and LTE returns 4.
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return 2;
		case TelephonyManager.NETWORK_TYPE_LTE:
			return 4;
		case TelephonyManager.NETWORK_TYPE_NR:
			return 5;
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			return 0;
		default:
			return 3;
		}
	}

	/**
	 * The wifi address when a context is given and wifi is on, else the first non-loopback IPv4
	 * address.
	 */
	@SuppressWarnings("deprecation")
	public static String getIpAddress(Context context) {
		if (context != null && getAPNType(context) == netType.wifi) {
			WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			if (wm != null && wm.getConnectionInfo() != null) {
				int ip = wm.getConnectionInfo().getIpAddress();
				// WifiManager keeps the first octet in the low byte, so the bytes are read from
				// low to high: 0x0101A8C0 gives 192.168.1.1.
				return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
			}
		}
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
					// A 4-byte address is IPv4. The first one found, in interface and then address
					// enumeration order, is returned.
					if (!addr.isLoopbackAddress() && addr.getAddress().length == 4)
						return addr.getHostAddress();
				}
			}
		} catch (Exception e) {
		}
		// Empty when no interface has a non-loopback IPv4 address or the enumeration throws.
		return "";
	}
}
