/*
 * Reads and writes whole text files in the app's private storage and swallows every exception. A
 * missing or unreadable file reads as an empty string.
 */
package com.alnedex.basics.util;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileHelper {

	public static String readFile(Context mContext, String filename) {
		String res = "";
		try {
			FileInputStream fin = mContext.openFileInput(filename);
			// available() is taken as the full file size, and one read() is expected to fill the
			// buffer.
			int length = fin.available();
			byte[] buffer = new byte[length];
			fin.read(buffer);
			res = new String(buffer, "UTF-8");
			fin.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	
	public static void writeFile(Context mContext, String filename, String content) {
		FileOutputStream outputStream = null;
		try {
			// MODE_PRIVATE replaces any existing content of the file.
			outputStream = mContext.openFileOutput(filename, Context.MODE_PRIVATE);
			outputStream.write(content.getBytes());
			outputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (Exception ignored) {
				}
			}
		}
	}
}
