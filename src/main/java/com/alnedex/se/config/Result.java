package com.alnedex.se.config;

import org.json.JSONObject;

/**
 * Plain server reply: only the code (200 = ok).
 */
public class Result {

	private int code;

	public static Result parse(JSONObject json) {
		Result result = new Result();
		result.code = json.optInt(JsonString.CODE);
		return result;
	}

	public int getCode() {
		return code;
	}
}
