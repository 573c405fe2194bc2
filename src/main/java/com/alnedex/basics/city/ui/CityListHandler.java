/*
 * Finishes the initial load on the UI thread: on message 101 from the loading thread it adds the
 * location header, sets an adapter over the full city list and hides the loading hint. Other
 * message codes are ignored.
 */
package com.alnedex.basics.city.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alnedex.basics.R;
import com.alnedex.basics.city.adapter.CityAdapter;

class CityListHandler extends Handler {
	final CityListActivity activity;

	CityListHandler(CityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 101:
			activity.addLocationHeader();
			CityAdapter cityAdapter = new CityAdapter(activity, R.layout.city_item, activity.cities);			
			activity.listView.setAdapter(cityAdapter);

			if (activity.refreshHintView != null) {
				activity.refreshHintView.setVisibility(View.GONE);
			}
			break;
		}
	}
}
