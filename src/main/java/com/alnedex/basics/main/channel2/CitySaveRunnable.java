/*
 * Saves a city item to ChannelFragment3's cache under the fixed key "city". Null items are skipped
 * and any save exception is swallowed.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.basics.city.model.CityItem;

class CitySaveRunnable implements Runnable {

    final ChannelFragment3 fragment;
    final CityItem cityItem;

    CitySaveRunnable(ChannelFragment3 fragment, CityItem cityItem) {
        this.fragment = fragment;
        this.cityItem = cityItem;
    }

    @Override
    public void run() {
        if (cityItem != null)
            try {
                fragment.cacheManager.save(cityItem, "city");
            } catch (Exception e) {
            }
    }
}
