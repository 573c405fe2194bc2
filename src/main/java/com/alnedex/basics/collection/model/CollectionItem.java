/*
 * Holds a collected item's id and type and turns them into a JSON object with keys "id" and
 * "type".
 */
package com.alnedex.basics.collection.model;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionItem {
	private String itemId;
	private int type;

	/**
	 * The id string is read with Long.parseLong, so a null or non-numeric id throws
	 * NumberFormatException instead of JSONException.
	 */
	public static JSONObject toJson(CollectionItem collection_key)
			throws JSONException {
		JSONObject json = new JSONObject();
		json.put("id", Long.parseLong(collection_key.getItemId()));
		json.put("type", collection_key.type);
		return json;
	}

	public String getItemId() {
		return itemId;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
}
