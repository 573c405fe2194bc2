/*
 * Caches weather content for ChannelFragment3 under "weather", first recording the current time
 * under that key through Tools.setInformain. A null value is skipped and any exception is
 * swallowed, so a failed timestamp skips the save too.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.basics.main.model.ContentInfo;
import com.alnedex.se.tools.Tools;

class WeatherSaveRunnable implements Runnable {

    final ChannelFragment3 fragment;

    final ContentInfo weatherInfo;

    WeatherSaveRunnable(ChannelFragment3 fragment, ContentInfo weatherInfo) {
        this.fragment = fragment;
        this.weatherInfo = weatherInfo;
    }

    @Override
    public void run() {
        if (weatherInfo != null)
            try {
                Tools.setInformain("weather", System.currentTimeMillis(), fragment.getActivity());
                fragment.cacheManager.save(weatherInfo, "weather");
            } catch (Exception e) {
            }
    }

}
