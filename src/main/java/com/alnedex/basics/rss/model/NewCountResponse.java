/*
 * Holds a parsed reply with a status code and a new-item count, read by fromJson from the "code"
 * and "new" keys.
 */
package com.alnedex.basics.rss.model;

import org.json.JSONException;
import org.json.JSONObject;

public class NewCountResponse {
	private int code;
	private int newCount;
	private String originalJson;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setOriginalJson(String originalJson) {
		this.originalJson = originalJson;
	}

	public int getNewCount() {
		return newCount;
	}

	public void setNewCount(int newCount) {
		this.newCount = newCount;
	}

	public static NewCountResponse fromJson(JSONObject content) {
		if (content == null) return null;
		NewCountResponse response = new NewCountResponse();
		response.setOriginalJson(content.toString());
		try {
			// A missing key leaves its field at zero, while a key whose value is not an int
			// throws, and the method then returns null instead of a half-filled object.
			if (content.has("code")) {
				response.setCode(content.getInt("code"));
			}
			
			if (content.has("new")) {
				response.setNewCount(content.getInt("new"));
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}
	
	
}
