/*
 * Selects the located city from the list header: sends it under the key "city" through the shared
 * data manager, adds it to the saved list and closes the activity, as a row tap does.
 */
package com.alnedex.basics.city.ui;

import android.os.Bundle;
import android.view.View;

import com.alnedex.basics.common.BasicsConfig;
import com.alnedex.basics.util.WeatherCityUtil;

class CurrentCityClickListener implements View.OnClickListener {
	final CityListActivity activity;

	CurrentCityClickListener(CityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("city", activity.currentCity);
		BasicsConfig.getInstance().getDataManager().sendData("city", bundle);
		WeatherCityUtil.saveCityToList(activity, activity.currentCity);
		activity.finish();
	}

}
