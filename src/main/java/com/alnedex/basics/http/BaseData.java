/*
 * Reads only the integer code from a JSON response. optInt gives 0 when code is missing or not
 * numeric.
 */
package com.alnedex.basics.http;

import org.json.JSONObject;

/**
 * 通用返回：只取 code（200 为成功）
 */
public class BaseData {

	private int code;

	public static BaseData parse(JSONObject json) {
		BaseData data = new BaseData();
		data.code = json.optInt("code");
		return data;
	}

	public int getCode() {
		return code;
	}
}
