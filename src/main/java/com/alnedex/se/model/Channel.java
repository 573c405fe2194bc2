/*
 * Holds one channel item. parse copies five fields from a JSON object and returns null for a null
 * object; other code reads the values through getters. The fixed serialVersionUID keeps serialized
 * channels readable while the field set stays the same.
 */
package com.alnedex.se.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One channel of the ht_qcs list. imgResource is set locally, never parsed.
 */
public class Channel implements Serializable {

	private static final long serialVersionUID = 1L;
	private int id;
	private String name;
	private int sort;
	private String url;
	private int scenario;
	private int imgResource;

	public static Channel parse(JSONObject json) {
		if (json == null) {
			return null;
		}
		Channel channel = new Channel();
		channel.id = json.optInt("id");
		// A missing "name" or "url" gives null rather than an empty string; missing numbers give
		// 0.
		channel.name = json.optString("name", null);
		channel.sort = json.optInt("sort");
		channel.url = json.optString("url", null);
		channel.scenario = json.optInt("scenario");
		return channel;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public String getUrl() {
		return url;
	}

	public int getImgResource() {
		return imgResource;
	}

	public void setImgResource(int imgResource) {
		this.imgResource = imgResource;
	}

	public int getScenario() {
		return scenario;
	}
}
