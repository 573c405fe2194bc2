package com.alnedex.se;

import android.app.Application;

import com.alnedex.basics.config.AdConfig;
import com.alnedex.se.tools.AppConfig;

/**
 * SDK set-up from the host application: fills se.tools.AppConfig.
 */
public class NContext {

	private static NContext instance;

	public static synchronized NContext getInstance() {
		if (instance == null) {
			instance = new NContext();
		}
		return instance;
	}

	/**
	 * The package is the application's; name and version come from the loaded config.
	 */
	public void initConfig(Application application) {
		AppConfig.LOCAL_CONTEXT_PK_NAME = application.getPackageName();
		AppConfig.APP_NAME = AdConfig.appName;
		AppConfig.VERSION_NAME = AdConfig.versionName;
	}
}
