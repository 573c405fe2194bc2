/*
 * Reads the bundled city.json asset once at construction, decoding it as GBK, then turns its
 * "cities" array into CityItem objects that each carry a pinyin full name for indexing.
 * addSavedCities appends the user's saved cities, each indexed under the pinyin of "#" so they
 * group apart from the loaded ones. The constructor must run first, because both other methods
 * depend on the text or context it stores, and both methods fill lists owned by the caller.
 */
package com.alnedex.basics.city.data;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.alnedex.basics.city.model.CityItem;
import com.alnedex.basics.city.widget.pinyin.PinyinHelper;
import com.alnedex.basics.util.TimeUtils;
import com.alnedex.basics.util.WeatherCityUtil;
import com.alnedex.se.tools.LogTools;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityDataLoader {
	private Context context;
	/**
	 * Stays empty if the asset cannot be read; parsing an empty string then throws JSONException,
	 * which loadCities catches before returning an empty list.
	 */
	private String jsonText = "";

	public CityDataLoader(Context context) {
		try {
			this.context = context;
			AssetManager am = this.context.getAssets();
			InputStream is = null;
			try {
				is = am.open("city.json");
				int size = is.available();
				byte[] buffer = new byte[size];
				is.read(buffer);
				jsonText = new String(buffer, "gbk");
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<CityItem> loadCities() {
		List<CityItem> cities = new ArrayList<CityItem>();

		try {
			JSONObject cityJson = new JSONObject(jsonText);
			JSONArray array = cityJson.getJSONArray("cities");
			Gson gson = new Gson();
			for (int i = 0; i < array.length(); i++) {
				CityItem city = gson.fromJson(array.get(i).toString(),
						CityItem.class);

				// The pinyin of the name becomes the index key returned by getItemForIndex and the
				// text that search matches by prefix.
				city.setFullName(PinyinHelper.toPinyin(city.getCity_name()));
				cities.add(city);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogTools.showLogB(e.getMessage());
		}
		return cities;
	}

	public void addSavedCities(List<CityItem> cities) {
		List<CityItem> savedCities = WeatherCityUtil.loadCityList(context);

		if (savedCities != null && savedCities.size() > 0) {
			for (CityItem city : savedCities) {
				// Saved entries with a blank name are skipped.
				if (!TimeUtils.isBlank(city.getCity_name())) {
					city.setFullName(PinyinHelper.toPinyin("#"));
					cities.add(city);
				}
			}
		}
	}
}
