package com.alnedex.se.tools;

public class Const {

	/**
	 * Set by CustomController.setSdkVersion; above 4 the requests are signed.
	 */
	public static int SDK_VERSION = 4;

	public static String VERSION = "1.0.0";
}
