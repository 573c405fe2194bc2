package com.alnedex.se.model.uiconfig;

import org.json.JSONObject;

/**
 * ht_sdkui response, kept as the raw JSON.
 */
public class UiConfig {
	private String orignalJson;

	public static UiConfig parse(JSONObject json) {
		UiConfig config = new UiConfig();
		config.orignalJson = json.toString();
		return config;
	}

	@Override
	public String toString() {
		return orignalJson;
	}
}
