/*
 * Static helpers: a relative time label from a Unix timestamp in seconds, blank-string checks, and
 * hex and decimal parsers that return a fallback value instead of throwing.
 */
package com.alnedex.basics.util;

import android.annotation.SuppressLint;

import com.alnedex.se.tools.StringTools;

import java.text.SimpleDateFormat;

@SuppressLint("SimpleDateFormat")
public class TimeUtils {

	public static String formatTimeAgo(long time) {
		String timeagodesc = "";
		SimpleDateFormat formatNew = null;
		SimpleDateFormat formatOld = null;
		long changetime = 0;

		// A time of 0 means no time and yields an empty label. Other values are seconds and are
		// scaled to milliseconds below.
		if (time == 0) {
			return "";
		}
		changetime = time * 1000;

		try {
			formatNew = new SimpleDateFormat("MM-dd");
			formatOld = new SimpleDateFormat("yyyy-MM-dd");

			long differenceTime = System.currentTimeMillis() - changetime;

			if (differenceTime > 0 || differenceTime < 0 || differenceTime == 0) {

				StringBuilder sb = new StringBuilder();

				// Up to one minute ago, and any future time, shows 刚刚. A time 125 minutes back is
				// 7,500,000 ms, which is 125 minutes and not under 60. In hours that is 7,500,000
				// / 3,600,000 = 2, giving 2小时前.
				if (differenceTime <= 1000 * 60) {
					return "刚刚";
				} else if (((int) (differenceTime / (1000 * 60))) < 60) {
					return sb
							.append((int) (differenceTime / (1000 * 60)))
							.append("分钟前").toString();
				} else if (((int) (differenceTime / (1000 * 3600))) < 24) {
					return sb
							.append((int) (differenceTime / (1000 * 3600)))
							.append("小时前").toString();
				} else if (((int) (differenceTime / (1000 * 86400))) < 365) {
					// Under 365 days shows month-day, and older times add the year. Both use the
					// default time zone.
					return formatNew.format(changetime);
				} else {
					return formatOld.format(changetime);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return timeagodesc;
	}
	
	public static boolean isBlank(String str){
		// Strings made only of whitespace count as blank.
		return str == null || str.trim().length() == 0;
	}
	
	public static boolean isNotBlank(String str){
		return !isBlank(str);
	}

	public static int parseHex(String hexType){
	    if(!StringTools.isEmpty(hexType)){
	        // Every 0x or 0X is removed, then the rest is read as base 16, so "0xff8800" gives
	        // 16746496. Empty or unparsable input gives 0.
	        hexType = hexType.replace("0x","").replace("0X","");
        }else{
	        return 0;
        }
		try {
			int color = Integer.parseInt(hexType, 16);
			return color;
		}catch (NumberFormatException e){
			e.printStackTrace();
		}
		return 0;
	}
	public static int parseInt(String data){
		int number = -1;
		// Empty or unparsable input leaves the fallback -1.
		if(!StringTools.isEmpty(data)){
			try {
				number = Integer.parseInt(data);
			}catch (NumberFormatException e){
				e.printStackTrace();
			}
		}
		return number;
	}
	public static long parseLong(String data){
		// Empty or unparsable input leaves the fallback -1.
		long number = -1;
		if(!StringTools.isEmpty(data)){
			try {
				number = Long.valueOf(data);
			}catch (NumberFormatException e){
				e.printStackTrace();
			}
		}
		return number;
	}
}
