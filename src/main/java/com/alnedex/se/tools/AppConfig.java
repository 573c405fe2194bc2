package com.alnedex.se.tools;

/**
 * Host app data, filled by NContext.initConfig.
 */
public class AppConfig {

	public static String APP_NAME = "";
	public static String VERSION_NAME = "";
	public static String LOCAL_CONTEXT_PK_NAME = "";
}
