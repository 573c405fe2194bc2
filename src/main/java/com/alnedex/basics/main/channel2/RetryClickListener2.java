/*
 * Retries a failed weather load for the same city: it hides the refresh view, shows the loading
 * text in the hint, then calls loadWeather with the callback's city name.
 */
package com.alnedex.basics.main.channel2;

import android.view.View;

import com.alnedex.basics.R;

class RetryClickListener2 implements View.OnClickListener {
    final WeatherCallback callback;

    RetryClickListener2(WeatherCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.weatherRefresh.setVisibility(View.GONE);
        callback.fragment.weatherFailHint.setText(callback.fragment.getString(R.string.weather_loading));
        callback.fragment.loadWeather(callback.cityName);
    }
}
