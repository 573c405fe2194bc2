package com.alnedex.se.tools;

import com.alnedex.basics.util.TimeAgoFormatter;
import com.alnedex.basics.util.TimeUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StringTools {

	private static int onlyId = 0;

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * Time-ago text of a time in seconds; "" when older than a day, so callers fall back.
	 */
	public static String waterwallTime(long time) {
		return TimeAgoFormatter.formatTimeAgo(time);
	}

	/**
	 * Comment time in seconds as time-ago text, or a date when older than a day.
	 */
	public static String commentTime(long time) {
		return TimeUtils.formatTimeAgo(time);
	}

	/**
	 * "http://h/a/b.apk?x=1" gives "b.apk".
	 */
	public static String getFileNameFromUrl(String url) {
		if (isEmpty(url))
			return "";
		String name = url;
		int q = name.indexOf('?');
		if (q >= 0)
			name = name.substring(0, q);
		return name.substring(name.lastIndexOf('/') + 1);
	}

	/**
	 * A ZZ flag value as sent in requests: 1 gives "0x00000001".
	 */
	public static String getContentValue(int value) {
		return integerToHex(value);
	}

	public static String integerToHex(int value) {
		return String.format("0x%08x", value);
	}

	/**
	 * An id from the clock, unique within the process.
	 */
	public static synchronized int getOnlyIdBySysTime() {
		int id = (int) (System.currentTimeMillis() % 1000000000L) + (onlyId++);
		return id;
	}

	/**
	 * The whole file as UTF-8 text, or null when it cannot be read.
	 */
	public static String getJsonString(String path) {
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return new String(out.toByteArray(), "UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public static void saveJsonStrToFile(String json, String path) throws IOException {
		File file = new File(path);
		if (file.getParentFile() != null)
			file.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(file);
		try {
			out.write(json.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	/**
	 * Hex text to bytes: "0aff" gives {0x0a, 0xff}.
	 */
	public static byte[] asBin(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}
}
