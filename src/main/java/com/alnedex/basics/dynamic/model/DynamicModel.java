/*
 * Serializable model of a response code and a list of entrance items, filled from JSON by Gson.
 */
package com.alnedex.basics.dynamic.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 动态入口的实体类
 * 
 * */
public class DynamicModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private int code;

	private ArrayList<DynamicModelItem> entrances;

	/**
	 * A new Gson is built on each call. Null or empty input returns null, malformed JSON throws,
	 * and missing fields stay 0 or null.
	 */
	public static DynamicModel parse(String json) {

		Gson gson = new Gson();

		DynamicModel model = gson.fromJson(json, DynamicModel.class);

		return model;

	}

	public int getCode() {
		return code;
	}

	public ArrayList<DynamicModelItem> getEntrances() {
		return entrances;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setEntrances(ArrayList<DynamicModelItem> entrances) {
		this.entrances = entrances;
	}

}
