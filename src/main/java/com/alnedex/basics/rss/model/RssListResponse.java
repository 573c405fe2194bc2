/*
 * Parses a list reply into a code and an ArrayList of RssInfo entries read from the "data" array.
 */
package com.alnedex.basics.rss.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RssListResponse {
	private int code;
	
	private ArrayList<RssInfo> data;
	
	private String originalJson;

	public ArrayList<RssInfo> getData() {
		return data;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setOriginalJson(String originalJson) {
		this.originalJson = originalJson;
	}

	public void setData(ArrayList<RssInfo> data) {
		this.data = data;
	}

	public static RssListResponse fromJson(JSONObject content) {
		if (content == null) return null;
		RssListResponse list = new RssListResponse();
		list.setOriginalJson(content.toString());
		try {
			if (content.has("code")) {
				list.setCode(content.getInt("code"));
			}
			
			// data stays null when the key is missing or JSON null, but becomes an empty list for
			// an empty array, so null and empty stand for different inputs.
			if (content.has("data") && !content.isNull("data")) {
				if (content.getJSONArray("data") != null) {
					JSONArray data = content.getJSONArray("data");
					ArrayList<RssInfo> infos = new ArrayList<RssInfo>(data.length());
					for (int i = 0; i < data.length(); i++) {
						// Entries that RssInfo.fromJson rejects are skipped, but an element that
						// is not an object throws here and makes the whole response null.
						RssInfo info = RssInfo.fromJson(data.getJSONObject(i));
						if (info != null) {
							infos.add(info);
						}
					}
					list.setData(infos);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}
	
	
}
