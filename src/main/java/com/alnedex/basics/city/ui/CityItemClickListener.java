/*
 * Handles a tap on a city row: it takes the city from the search results or the full list
 * according to search mode, saves it to the stored city list, sends it under the key "city"
 * through the shared data manager, hides the keyboard and closes the activity.
 */
package com.alnedex.basics.city.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alnedex.basics.city.model.CityItem;
import com.alnedex.basics.common.BasicsConfig;
import com.alnedex.basics.util.KeyboardUtils;
import com.alnedex.basics.util.WeatherCityUtil;

import java.util.List;

class CityItemClickListener implements AdapterView.OnItemClickListener {
	final CityListActivity activity;

	CityItemClickListener(CityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		List<CityItem> list = activity.searchMode ? activity.searchResults
				: activity.cities;
		if (list != null) {
			Bundle bundle = new Bundle();

			if (activity.searchMode) {
				// When the location header is present it takes position 0, so row positions run
				// one past list indexes; tapping position 3 selects list.get(2).
				if (activity.listView.getHeaderViewsCount() > 0) {
					bundle.putSerializable("city", list.get(position - 1));
					WeatherCityUtil.saveCityToList(activity, list.get(position - 1));
				} else {
					bundle.putSerializable("city", list.get(position));
					WeatherCityUtil.saveCityToList(activity, list.get(position));
				}

			} else {
				if (activity.listView.getHeaderViewsCount() > 0) {
					bundle.putSerializable("city", list.get(position - 1));
					WeatherCityUtil.saveCityToList(activity, list.get(position - 1));
				} else {
					bundle.putSerializable("city", list.get(position));
					WeatherCityUtil.saveCityToList(activity, list.get(position));
				}
			}

			BasicsConfig.getInstance().getDataManager().sendData("city", bundle);
			KeyboardUtils.hideKeyboard(activity.searchInput, activity.context);
			activity.finish();
		}
	}
}
