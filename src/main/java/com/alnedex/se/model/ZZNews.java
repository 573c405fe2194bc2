package com.alnedex.se.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ZZ news list response: the items themselves, plus code, upack, t_expire_c and reset.
 */
public class ZZNews<T> extends ArrayList<T> {

	private static final long serialVersionUID = 1L;
	private String code;
	private String upack;
	private String t_expire_c;
	private String reset;

	/**
	 * Items are read from "data"; an item that fails to parse is skipped.
	 */
	public static ZZNews<ZZNewsinfo> parse(JSONObject json) {
		ZZNews<ZZNewsinfo> news = new ZZNews<ZZNewsinfo>();
		news.code = json.optString("code", null);
		news.upack = json.optString("upack", null);
		news.t_expire_c = json.optString("t_expire_c", null);
		news.reset = json.optString("reset", null);
		JSONArray items = json.optJSONArray("data");
		if (items != null) {
			for (int i = 0; i < items.length(); i++) {
				ZZNewsinfo info = ZZNewsinfo.parse(items.optJSONObject(i));
				if (info != null) {
					news.add(info);
				}
			}
		}
		return news;
	}

	public String getCode() {
		return code;
	}

	public String getUpack() {
		return upack;
	}

	public String getT_expire_c() {
		return t_expire_c;
	}

	public String getReset() {
		return reset;
	}
}
