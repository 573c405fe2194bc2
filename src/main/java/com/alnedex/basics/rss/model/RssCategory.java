/*
 * Describes one category of rss sources parsed from JSON by fromJson; its rssList is filled later
 * by RssConfig.fromJson as entries are sorted into categories.
 */
package com.alnedex.basics.rss.model;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RssCategory {
	private int typeId;
	private String name;
	private int id;
	private String logoUrl;
	private String originalJson;
	private List<RssInfo> rssList;
	public int getTypeId() {
		return typeId;
	}
	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOriginalJson(String originalJson) {
		this.originalJson = originalJson;
	}
	public List<RssInfo> getRssList() {
		return rssList;
	}
	public void setRssList(List<RssInfo> rssList) {
		this.rssList = rssList;
	}
	public static RssCategory fromJson(JSONObject content) {
		// Returns null for null input or when a present key holds a value of the wrong type;
		// rssList stays null until a matching entry is added.
		if (content == null) return null;
		RssCategory type = new RssCategory();
		type.setOriginalJson(content.toString());
		try {
			if (content.has("id")) {
				// The JSON "id" goes into typeId, not id; RssConfig keys its category map by
				// getTypeId, so this is the value each entry's "typeid" is matched against.
				type.setTypeId(content.getInt("id"));
			}
			
			if (content.has("name")) {
				type.setName(content.getString("name"));
			}
			
			if (content.has("logourl")) {
				type.setLogoUrl(content.getString("logourl"));
			}
			
			
		} catch (JSONException e) {
			e.printStackTrace();
			type = null;
		}
		return type;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}
	
	private boolean enabled = false;
}
