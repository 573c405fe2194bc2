/*
 * Reads assets/config.properties once, in the constructor, through the application instance. host,
 * app_key and transcode_app_id are copied straight into AdConfig statics. The remaining keys stay
 * in a Properties object that getConfigBundle turns into a fresh Bundle on each call. Any failure
 * while opening or reading the asset, a missing file included, becomes a RuntimeException, so
 * construction fails rather than leaving partial settings.
 */
package com.alnedex.basics.config;

import android.os.Bundle;

import com.alnedex.basics.application.PiFlowApplication;

import java.io.InputStream;
import java.util.Properties;

/**
 * 应用自带的配置：读 assets/config.properties，生成BasicsConfig用的Bundle，并填写
 * 不在Bundle里的AdConfig项（服务地址、appKey、转码id）。
 */
public class AppConfig2 extends BaseConfig {

	private final Properties settings = new Properties();

	public AppConfig2() {
		try {
			InputStream in = PiFlowApplication.getInstance().getAssets().open("config.properties");
			try {
				settings.load(in);
			} finally {
				// Closed in finally, so the asset stream is released even when load throws.
				in.close();
			}
		} catch (Exception e) {
			throw new RuntimeException("config.properties not found", e);
		}
		// Missing keys give empty strings, never null, both here and in the Bundle.
		String host = settings.getProperty("host", "");
		AdConfig.baseHost = host;
		AdConfig.apiHost = host;
		AdConfig.cdnHost = host;
		AdConfig.imageHost = host;
		AdConfig.appKey = settings.getProperty("app_key", "");
		AdConfig.transcodeConfig = settings.getProperty("transcode_app_id", "");
	}

	/**
	 * Builds a new Bundle per call from the settings loaded in the constructor; later edits to one
	 * Bundle do not affect the next.
	 */
	@Override
	public Bundle getConfigBundle() {
		Bundle bundle = new Bundle();
		bundle.putString("CONTEXT_PK_NAME", settings.getProperty("package_name", ""));
		bundle.putString("VERSION_NAME", settings.getProperty("version_name", ""));
		bundle.putString("APP_NAME", settings.getProperty("app_name", ""));
		bundle.putString("HOST", settings.getProperty("host", ""));
		// Takes the same host key as HOST, so both start equal.
		bundle.putString("CURRENT_HOST", settings.getProperty("host", ""));
		// parseBoolean gives true only for "true", in any letter case; "yes", "1" or a missing key
		// all give false.
		bundle.putBoolean("LOG", Boolean.parseBoolean(settings.getProperty("log", "false")));
		bundle.putString("ad_appid", settings.getProperty("ad_appid", ""));
		bundle.putString("ad_flow_banner_id", settings.getProperty("ad_flow_banner_id", ""));
		bundle.putString("ad_flow_normal_id", settings.getProperty("ad_flow_normal_id", ""));
		bundle.putString("ad_banner_id", settings.getProperty("ad_banner_id", ""));
		bundle.putString("ad_detail_top_banner", settings.getProperty("ad_detail_top_banner", ""));
		bundle.putString("ad_detail_text_id", settings.getProperty("ad_detail_text_id", ""));
		bundle.putString("ad_detail_down_id", settings.getProperty("ad_detail_down_id", ""));
		bundle.putString("zz_sdk_key", settings.getProperty("zz_sdk_key", ""));
		bundle.putString("zz_sdk_secret", settings.getProperty("zz_sdk_secret", ""));
		bundle.putString("zz_sdk_producted_id", settings.getProperty("zz_sdk_producted_id", ""));
		bundle.putString("zz_sdk_promotion", settings.getProperty("zz_sdk_promotion", ""));
		return bundle;
	}
}
