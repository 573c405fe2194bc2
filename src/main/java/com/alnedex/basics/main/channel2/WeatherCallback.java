/*
 * Receives the weather download result for one city and updates the fragment's weather views. A
 * success tags the info with the city name, caches it, then shows it; a failure switches the
 * layout to a fail state with retry and city-list links. Both paths return early once the activity
 * is gone or finishing, because they touch views and resources.
 */
package com.alnedex.basics.main.channel2;

import android.view.View;

import com.alnedex.basics.R;
import com.alnedex.basics.main.model.ContentInfo;
import com.alnedex.se.callback.DownloadCallback;

class WeatherCallback extends DownloadCallback {
    final ChannelFragment3 fragment;
    final String cityName;

    WeatherCallback(ChannelFragment3 fragment, String cityName) {
        this.fragment = fragment;
        this.cityName = cityName;
    }

    @Override
    public void onSuccess(Object object) {
        applyWeather((ContentInfo) object);
    }

    public void applyWeather(ContentInfo weatherInfo) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        // The category is set before caching, so the cached info carries the city it was loaded
        // for.
        weatherInfo.setCategory(cityName);
        fragment.cacheWeather(weatherInfo);
        fragment.showWeather(weatherInfo, cityName);
    }

    @Override
    public void onFailure(String error) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.weatherLayout.setVisibility(View.VISIBLE);
        fragment.weatherLayout.setBackgroundResource(R.drawable.weather_bg_fail);
        fragment.weatherFailHint.setVisibility(View.VISIBLE);
        fragment.weatherFailHint.setText(fragment.getString(R.string.weather_fail_hint_str));
        fragment.weatherRefresh.setVisibility(View.VISIBLE);
        // The retry and city listeners get this callback, so they reuse its fragment and cityName.
        fragment.weatherFailHint.setOnClickListener(new RetryClickListener2(this));
        fragment.weatherCity.setVisibility(View.VISIBLE);
        fragment.weatherCity.setText(cityName);
        fragment.weatherCity.setOnClickListener(new CityListClickListener(this));
        fragment.weatherNegativeNum.setVisibility(View.GONE);
        fragment.weatherDoubleDigitNum.setVisibility(View.GONE);
        fragment.weatherSingleDigitNum.setVisibility(View.GONE);
        fragment.weatherDegree.setVisibility(View.GONE);
        fragment.weatherName.setVisibility(View.GONE);
    }
}
