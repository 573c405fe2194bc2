/*
 * Static helpers for cached child-view lookup, count and text formatting, random numbers and
 * starting an activity from any context. The methods share no state and can be called in any
 * order.
 */
package com.alnedex.basics.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import com.alnedex.basics.http.MustParam2;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;

import java.util.Random;

public class CommonUtils {

	/**
	 * Returns a pseudo-random number between min and max, inclusive.
	 * If min is not less than max, max is returned.
	 *
	 * @param min Minimum value
	 * @param max Maximum value
	 * @return Long between min and max, inclusive.
	 */
	public static long randomInRange(long min, long max) {

		// add 1 so that max itself can be returned
		return min < max ? (Math.abs( new Random().nextLong() ) % ( (max - min) + 1L) + min) : max;
	}

	/**
	 * 优化版widget.findViewById()，避免逐级查找提升效率
	 */
	@SuppressWarnings("unchecked")
	public static <T extends View> T findViewCached(View view, int id) {
		// The view's tag must be unused or hold the SparseArray this method stored there, because
		// any other tag object fails the cast. After the first lookup, each child is served from
		// that per-view cache by id.
		@SuppressWarnings("rawtypes")
		SparseArray viewHolder = (SparseArray) view.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			view.setTag(viewHolder);
		}
		View childView = (View) viewHolder.get(id);
		// A child that findViewById does not find is not cached, so every call for a missing id
		// repeats the search.
		if (childView == null) {
			childView = view.findViewById(id);
			viewHolder.put(id, (View) childView);
		}
		return (T) childView;
	}
	
	/**
	 * 数字转换成k/w简写形式
	 */
	public static String formatCount(int readCount) {
		StringBuilder readCountSb = new StringBuilder();
		
		// Negative counts are shown as "0".
		if (readCount < 0) {
			readCount = 0;
		}
		
		// One decimal is kept and the rest is truncated, so 1234 gives "1.2k".
		if (readCount >= 1000 && readCount < 10000) {
			readCountSb.append(readCount/1000).append(".").append((readCount%1000)/100).append("k");
		}else if (readCount>=10000 && readCount < 100000) {
			// The thousands digit becomes the decimal, so 56789 gives "5.6w".
			readCountSb.append(readCount/10000).append(".").append((readCount%10000)/1000).append("w");
		}else if (readCount >= 100000) {
			// 123456 gives "12.3w".
			readCountSb.append(readCount/10000).append(".").append((readCount%10000)/1000).append("w");
		}else {
			return String.valueOf(readCount);
		}
		return readCountSb.toString();
	}
	

/**
 * 数字转换(0-10万)
 */
public static String formatLargeCount(long readCount) {
	// From 10000 to 99999 the result is the first digit, a point and the next two digits, so 12345
	// gives "1.23万". 100000 and above are capped at "10万".
	if (readCount <= 0) {
		return String.valueOf(0);
	} else if (readCount < 10000L) {
		return String.valueOf(readCount);
	} else if (readCount >= 100000L) {
		return String.valueOf(10) + "万";
	} else {
		return String.valueOf(readCount).substring(0, 1) + "." + String.valueOf(readCount).substring(1, 3) + "万";
	}
}
	public static String maskAmpersand(String source) {
		// Null or empty input yields "", so the result is never null. "&" has no special meaning
		// as a regex, so each ampersand becomes "*".
		if (StringTools.isEmpty(source)) {
			source = "";
		} else if (source.contains("&")) {
			source = source.replaceAll("&", "*");
		}
		return source;
	}
	public static void startActivitySafely(Intent intent, Context context) {
		
		// A non-Activity context has no task to launch into, so NEW_TASK is required. CLEAR_TASK
		// also clears the target's existing task, and the uid extra from getUid() is added only on
		// this path.
		if (!(context instanceof Activity)) {
			LogTools.showLogA("调起NewsDetailActivity，context不是来及activity");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.putExtra("uid", MustParam2.getInstance(context).getUid());
		}
		context.startActivity(intent);
	}
}
