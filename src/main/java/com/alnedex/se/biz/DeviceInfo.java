/*
 * Holds device data in static fields that init fills from the telephony service and the MAC
 * address helper. The operator string gives mcc, and the cell location gives lac, cid and mnc in a
 * way that depends on whether the cell is GSM or CDMA.
 */
package com.alnedex.se.biz;

import android.content.Context;
import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import com.alnedex.se.tools.TelephonyManagerTools;

/**
 * 获取设备信息
 *
 */
public class DeviceInfo {

	/**
	 * lac and cid stay 0 until readCellLocation finds a GSM or CDMA cell.
	 */
	public static int lac = 0;

	public static int cid = 0;
	public static String mcc;
	public static String mnc;

	public static String macAddress;

	/**
	 * 获取设备品牌
	 *
	 * @return
	 */

	public static String getBrand() {
		return Build.BRAND;
	}

	public static void init(Context context) {
		readCellLocation(context);
		readMacAddress(context);
	}

	public static void readCellLocation(Context context) {
		TelephonyManager mTelephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// For a five-character operator string, the first three characters become mcc and, for
		// GSM, the last two become mnc.
		String operate = mTelephonyManager.getNetworkOperator();
		try {
			// A null or shorter string makes this line throw before any cell data is read, and the
			// exception is logged below.
			mcc = operate.substring(0, 3);

			CellLocation cellLocation = mTelephonyManager.getCellLocation();

			if (cellLocation instanceof GsmCellLocation) {
				int cid = ((GsmCellLocation) cellLocation).getCid();
				DeviceInfo.cid = cid;

				int lac = ((GsmCellLocation) cellLocation).getLac();

				DeviceInfo.lac = lac;
				// For GSM, mnc is everything after the first three characters of the operator
				// string.
				mnc = operate.substring(3);

			} else if (cellLocation instanceof CdmaCellLocation) {

				int lac = ((CdmaCellLocation) cellLocation).getNetworkId();

				DeviceInfo.lac = lac;
				// For CDMA, mnc comes from the system id instead of the operator string.
				mnc = String
						.valueOf(((CdmaCellLocation) cellLocation).getSystemId());

				int cid = ((CdmaCellLocation) cellLocation).getBaseStationId();
				DeviceInfo.cid = cid;

			}

		} catch (Exception e) {
			// Fields set before the exception keep their new values: for example, mcc may be set
			// while lac and cid keep their old values.
			Log.e("alnedex", "getGsmLocation error:" + e.getMessage());

		}
	}

	public static void readMacAddress(Context context) {
		macAddress = TelephonyManagerTools.getMacAddress(context);
	}
}
