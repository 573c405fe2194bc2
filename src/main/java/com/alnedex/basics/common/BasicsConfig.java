/*
 * Copies app and ad settings from a Bundle into static AdConfig fields once per process, then
 * hands the current host to CustomController. A static flag makes later loadConfig calls do
 * nothing. The class also hands out one lazily created instance of itself and one lazily created
 * DataManager, both held in static fields.
 */
package com.alnedex.basics.common;

import android.content.Context;
import android.os.Bundle;

import com.alnedex.basics.config.AdConfig;
import com.alnedex.basics.notification.DataManager;
import com.alnedex.basics.util.ProcessUtils;
import com.alnedex.se.CustomController;
import com.alnedex.se.tools.StringTools;

public class BasicsConfig {
	private static BasicsConfig instance;
	private static DataManager dataManager;
	private static boolean initialized = false;

	/**
	 * Synchronized, so concurrent first calls still create a single instance.
	 */
	public static synchronized BasicsConfig getInstance() {
		if (instance == null) {
			instance = new BasicsConfig();
		}
		return instance;
	}

	public void loadConfig(Context context, Bundle bundle) {
		// Only the first call takes effect, and later calls with a different Bundle are ignored.
		if (!initialized) {
			String contextPkname = bundle.getString("CONTEXT_PK_NAME", "");
			// Both branches store the process name, because the first branch runs only when it
			// equals the Bundle value. A missing or empty key leaves packageName unchanged.
			if (StringTools.isNotEmpty(contextPkname)) {
				String processName = ProcessUtils.getProcessName(context);
				if (contextPkname.equals(processName)) {
					AdConfig.packageName = contextPkname;
				} else {
					AdConfig.packageName = processName;
				}
			}
			String versionName = bundle.getString("VERSION_NAME", "");
			// Unlike the fields below, versionName keeps its previous value when the key is
			// absent; the others become "" or false.
			if (StringTools.isNotEmpty(versionName)) {
				AdConfig.versionName = versionName;
			}
			AdConfig.appName = bundle.getString("APP_NAME", "");
			AdConfig.host = bundle.getString("HOST", "");
			AdConfig.currentHost = bundle.getString("CURRENT_HOST", "");
			AdConfig.log = bundle.getBoolean("LOG", false);
			AdConfig.adAppId = bundle.getString("ad_appid", "");
			AdConfig.adFlowBannerId = bundle.getString("ad_flow_banner_id", "");
			AdConfig.adFlowNormalId = bundle.getString("ad_flow_normal_id", "");
			AdConfig.adBannerId = bundle.getString("ad_banner_id", "");
			AdConfig.adDetailTopBanner = bundle.getString("ad_detail_top_banner", "");
			AdConfig.adDetailTextId = bundle.getString("ad_detail_text_id", "");
			AdConfig.adDetailDownId = bundle.getString("ad_detail_down_id", "");
			AdConfig.zzSdkKey = bundle.getString("zz_sdk_key", "");
			AdConfig.zzSdkSecret = bundle.getString("zz_sdk_secret", "");
			AdConfig.zzSdkProductedId = bundle.getString("zz_sdk_producted_id", "");
			AdConfig.zzSdkPromotion = bundle.getString("zz_sdk_promotion", "");

			initialized = true;
			CustomController.setOperateHost(AdConfig.currentHost);
		}
	}

	/**
	 * The field is static, so every caller shares the same DataManager.
	 */
	public DataManager getDataManager() {
		if (dataManager == null) {
			dataManager = new DataManager();
		}
		return dataManager;
	}
}
