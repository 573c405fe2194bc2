/*
 * Parses a configuration reply into a hash, a code and a SparseArray of categories keyed by type
 * id, then sorts every parsed rss entry into its category's list. Categories are read before
 * entries because each entry is placed by looking up its type id in that map. Without a "rsstype"
 * array the map stays null and every entry is dropped. Any JSON type error discards the whole
 * config and returns null.
 */
package com.alnedex.basics.rss.model;

import android.content.Context;
import android.util.SparseArray;

import com.alnedex.se.config.JsonString;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RssConfig {
	private int code;
	private int hash;
	private SparseArray<RssCategory> categories;
	private String originalJson;

	public void setCode(int code) {
		this.code = code;
	}

	public int getHash() {
		return hash;
	}

	public void setHash(int hash) {
		this.hash = hash;
	}

	public SparseArray<RssCategory> getCategories() {
		return categories;
	}

	public void setCategories(SparseArray<RssCategory> categories) {
		this.categories = categories;
	}

	public String getOriginalJson() {
		return originalJson;
	}

	public void setOriginalJson(String originalJson) {
		this.originalJson = originalJson;
	}

	public static RssConfig fromJson(JSONObject content, Context context) {
		if (content == null) return null;
		RssConfig config = new RssConfig();
		config.setOriginalJson(content.toString());
		try {
			if (content.has(JsonString.HASH_KEY)) {
				config.setHash(content.getInt(JsonString.HASH_KEY));
			}
			
			if (content.has(JsonString.CODE)) {
				config.setCode(content.getInt(JsonString.CODE));
			}
			
			// isNull is checked first because getJSONArray throws on a JSON null value, which
			// would make the whole config null.
			if (content.has("rsstype") && !content.isNull("rsstype")) {
				if (content.getJSONArray("rsstype") != null) {
					JSONArray array = content.getJSONArray("rsstype");
					SparseArray<RssCategory> categories = new SparseArray<RssCategory>(array.length());
					for (int i = 0; i < array.length(); i++) {
						RssCategory category = RssCategory.fromJson(array.getJSONObject(i));
						if (category != null) {
							// A later category with the same type id replaces an earlier one.
							categories.put(category.getTypeId(), category);
						}
					}
	
					// fallback category for rss whose type id is not listed
					RssCategory category = new RssCategory();
					category.setId(-4);
					category.setName("\u672a\u77e5");
					category.setTypeId(-4);
					// This is put after the loop, so the fallback replaces any server category
					// that also uses type id -4.
					categories.put(category.getTypeId(), category);
					config.setCategories(categories);
				}
			}
			
			if (content.has("rss") && !content.isNull("rss")) {
				if (content.getJSONArray("rss") != null) {
					JSONArray array = content.getJSONArray("rss");
					for (int i = 0; i < array.length(); i++) {
						RssInfo info = RssInfo.fromJson(array.getJSONObject(i));
						if (info != null) {
							if (config.getCategories() != null && config.getCategories().size() > 0) {
								// Unknown type ids fall back to the -4 category; for example, an
								// entry with typeid 7 and no category 7 is added to the fallback's
								// list.
								RssCategory category = config.getCategories().get(info.getTypeId(), config.getCategories().get(-4));
								if (category != null) {
									List<RssInfo> list = category.getRssList();
									if (list == null) {
										list = new ArrayList<RssInfo>();
										category.setRssList(list);
									}
									list.add(info);
								}
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			config = null;
		}
		return config;
	}
	
	
}
