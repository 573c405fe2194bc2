/*
 * Opens the city list screen when the weather city label is clicked after a failed weather load;
 * it reaches the fragment through that failed WeatherCallback.
 */
package com.alnedex.basics.main.channel2;

import android.content.Intent;
import android.view.View;

import com.alnedex.basics.city.ui.CityListActivity;

class CityListClickListener implements View.OnClickListener {
    final WeatherCallback callback;

    CityListClickListener(WeatherCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.getActivity().startActivity(new Intent(callback.fragment.getActivity(), CityListActivity.class));
    }
}
