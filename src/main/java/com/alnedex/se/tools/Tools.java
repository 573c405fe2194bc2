/*
 * Reads and writes SharedPreferences values, mostly in the private file named by SP_NAME, and also
 * in a file the caller names. The World variants first resolve a Context for another package
 * through getPackageContextByName and then use the same file there. When that package cannot be
 * opened, they fall back to the caller's own context. Every write ends in commit(), which writes
 * synchronously on the calling thread.
 */
package com.alnedex.se.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager.NameNotFoundException;

/**
 * SharedPreferences helpers. The *Informain methods use the default file; a getter asked
 * without a context (a fragment not attached yet) answers its default.
 */
public class Tools {

	private static final String SP_NAME = "settings";

	/**
	 * All the *Informain and World methods go through here, so they share this one file.
	 */
	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Only the getters accept a null context. The setters and remove call sp(context) directly and
	 * need a non-null one.
	 */
	public static String getInformain(String key, String def, Context context) {
		return context == null ? def : sp(context).getString(key, def);
	}

	public static int getInformain(String key, int def, Context context) {
		return context == null ? def : sp(context).getInt(key, def);
	}

	public static long getLongInformain(String key, long def, Context context) {
		return context == null ? def : sp(context).getLong(key, def);
	}

	public static boolean getBooleanInformain(String key, boolean def, Context context) {
		return context == null ? def : sp(context).getBoolean(key, def);
	}

	public static void setInformain(String key, String value, Context context) {
		// The boolean that commit() returns to report success is dropped, so a failed write goes
		// unnoticed by callers.
		sp(context).edit().putString(key, value).commit();
	}

	public static void setInformain(String key, int value, Context context) {
		sp(context).edit().putInt(key, value).commit();
	}

	public static void setInformain(String key, long value, Context context) {
		sp(context).edit().putLong(key, value).commit();
	}

	public static void setBooleaninformain(String key, boolean value, Context context) {
		sp(context).edit().putBoolean(key, value).commit();
	}

	/**
	 * Reads the default file of the package pkName.
	 */
	public static boolean getWorldBooleanInformain(String key, boolean def, Context context, String pkName) {
		// When pkName cannot be opened, the three-argument overload returns the caller's context,
		// so the value is read from the caller's own file instead.
		return getBooleanInformain(key, def, getPackageContextByName(context, pkName, context));
	}

	public static void setWorldBooleaninformain(String key, boolean value, Context context, String pkName) {
		setBooleaninformain(key, value, getPackageContextByName(context, pkName, context));
	}

	public static void remove(String key, Context context) {
		sp(context).edit().remove(key).commit();
	}

	/**
	 * A missing key gives "" here and 0L in getLongFromSharedPreference, unlike the *Informain
	 * getters, which take a default.
	 */
	public static String getStringFromSharedPreference(Context context, String file, String key) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void saveStringToSharedPreference(Context context, String file, String key, String value) {
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static long getLongFromSharedPreference(Context context, String file, String key) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getLong(key, 0L);
	}

	public static void saveLongToSharedPreference(Context context, String file, String key, long value) {
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putLong(key, value).commit();
	}

	/**
	 * The context of the local package (AppConfig.LOCAL_CONTEXT_PK_NAME), else the given one.
	 */
	public static Context getPackageContext(Context context) {
		// Never throws: any failed lookup returns the given context.
		return getPackageContextByName(context, AppConfig.LOCAL_CONTEXT_PK_NAME, context);
	}

	public static Context getPackageContextByName(Context context, String pkName) throws NameNotFoundException {
		// For the caller's own package no new context is created. The application context is
		// preferred, and the given context is used only when that is null.
		if (context.getPackageName().equals(pkName))
			return context.getApplicationContext() != null ? context.getApplicationContext() : context;
		// Throws NameNotFoundException when pkName is not installed; the private overload turns
		// this into its default.
		return context.createPackageContext(pkName, Context.CONTEXT_IGNORE_SECURITY);
	}

	/**
	 * Catches every exception, including a NullPointerException from a null context or pkName, and
	 * returns def; with a null context def is null too, so the getters then answer their default.
	 */
	private static Context getPackageContextByName(Context context, String pkName, Context def) {
		try {
			return getPackageContextByName(context, pkName);
		} catch (Exception e) {
			return def;
		}
	}
}
