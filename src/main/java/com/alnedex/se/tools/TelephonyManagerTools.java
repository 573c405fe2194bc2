/*
 * Reads two device identifiers. The first is the hardware address of the interface named wlan0, as
 * colon-separated hex. The second is a short label matched from the prefix of the SIM operator
 * code. Both methods catch their failures and answer "" or null instead of throwing.
 */
package com.alnedex.se.tools;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.Collections;

public class TelephonyManagerTools {

	/**
	 * The wlan0 MAC as "aa:bb:cc:dd:ee:ff", or "" when it cannot be read.
	 */
	public static String getMacAddress(Context context) {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				// The name is matched case-insensitively and only the first wlan0 found is used;
				// with none, the loop ends and "" is returned.
				if (!"wlan0".equalsIgnoreCase(ni.getName()))
					continue;
				byte[] mac = ni.getHardwareAddress();
				if (mac == null)
					return "";
				StringBuilder sb = new StringBuilder();
				for (byte b : mac) {
					if (sb.length() > 0)
						sb.append(':');
					// b & 0xff stops negative bytes from sign-extending, so the byte 0xAB prints
					// as ab and not ffffffab.
					sb.append(String.format("%02x", b & 0xff));
				}
				return sb.toString();
			}
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * "CMCC", "CUCC" or "CTCC" by the SIM operator code, else null.
	 */
	public static String getProvidersName(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String op = tm == null ? null : tm.getSimOperator();
		if (op == null)
			return null;
		// A prefix match, so longer codes that start with these digits match too; an empty code or
		// any other prefix gives null.
		if (op.startsWith("46000") || op.startsWith("46002") || op.startsWith("46007"))
			return "CMCC";
		if (op.startsWith("46001"))
			return "CUCC";
		if (op.startsWith("46003"))
			return "CTCC";
		return null;
	}
}
