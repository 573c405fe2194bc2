/*
 * Pairs an item id string with an int type and serializes them into a JSON object whose "id" is
 * the id parsed as a long.
 */
package com.alnedex.basics.collection.model;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionKey {
	private String itemId;
	private int type;
	
	
	
	/**
	 * An id such as "42" becomes the number 42; a null or non-numeric id makes Long.parseLong
	 * throw NumberFormatException before anything is returned.
	 */
	public static JSONObject toJson(CollectionKey collection_key) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("id", Long.parseLong(collection_key.getItemId()));
		json.put("type", collection_key.type);
		return json;
	}
	
	
	
	public String getItemId() {
		return itemId;
	}
	public void setType(int type){
		this.type = type;
	}
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
	
	
}
