/*
 * Holds one function-use record set through three setters and turns it into a JSON object with the
 * keys item, page and tm. An unset string leaves its key out, because put with a null value
 * removes the mapping.
 */
package com.alnedex.se.model.up;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One click-function record sent to upfun.
 */
public class FunctionData {
	private String item;
	private String page;
	private long tm;

	public void setItem(String item) {
		this.item = item;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setTm(long tm) {
		this.tm = tm;
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("item", item);
		json.put("page", page);
		json.put("tm", tm);
		return json;
	}
}
