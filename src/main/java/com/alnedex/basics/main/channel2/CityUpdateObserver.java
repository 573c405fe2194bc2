/*
 * Reacts to a city change for ChannelFragment3: the notification data must be a Bundle whose
 * "city" entry is a CityItem, and a null city is ignored. It hides the location error views, shows
 * the loading hint, empties the list and deletes the "lc", "weather" and "lc_dynamic" cache
 * entries before reloading news and weather for the new city.
 */
package com.alnedex.basics.main.channel2;

import android.os.Bundle;
import android.view.View;

import com.alnedex.basics.city.model.CityItem;

import java.util.Observable;
import java.util.Observer;

class CityUpdateObserver implements Observer {

	final ChannelFragment3 owner;

	CityUpdateObserver(ChannelFragment3 owner) {
		this.owner = owner;
	}

	@Override
	public void update(Observable observable, Object data) {
		Bundle bundle = (Bundle) data;
		CityItem tmpCityItem = (CityItem) bundle.getSerializable("city");
		if (tmpCityItem != null) {
			this.owner.city = tmpCityItem;
			if (this.owner.locationFailLayout != null) {
				this.owner.locationFailLayout.setVisibility(View.GONE);
			}

			if (this.owner.locationNoDataLayout != null) {
				this.owner.locationNoDataLayout.setVisibility(View.GONE);
			}

			if (this.owner.refreshHintView.getVisibility() == View.GONE) {
				this.owner.refreshHintView.setVisibility(View.VISIBLE);
				this.owner.refreshHintView.setState(1);
			}

			this.owner.isLoaded = true;
			this.owner.newsAdapter.setNewsList(null);
			this.owner.wrapperAdapter.notifyDataSetChanged();
			this.owner.cacheManager.delete("lc");
			this.owner.cacheManager.delete("weather");
			this.owner.cacheManager.delete("lc_dynamic");
			this.owner.loadCityData(this.owner.city);
			this.owner.refreshLayout.setVisibility(View.GONE);
			// Both ids are reset to "0" before message 3 is sent.
			this.owner.lastId = "0";
			this.owner.firstId = "0";
			this.owner.handler.sendEmptyMessage(3);
			this.owner.loadWeather(this.owner.city.getCity_name());
		}

	}
}
