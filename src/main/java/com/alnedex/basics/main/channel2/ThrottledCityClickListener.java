/*
 * Opens the city list screen, throttled by the fragment's shared lastRefreshTime.
 */
package com.alnedex.basics.main.channel2;

import android.content.Intent;
import android.view.View;

import com.alnedex.basics.city.ui.CityListActivity;

class ThrottledCityClickListener implements View.OnClickListener {
    final ChannelFragment3 fragment;

    ThrottledCityClickListener(ChannelFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // ignore clicks that come within a second of the previous one
        if (System.currentTimeMillis() - fragment.lastRefreshTime >= 1000) {
            // The time is stored before launching, so with a last time of 10,000 a click at 10,600
            // (600 ms) is dropped, and one at 11,000 passes and becomes the new last time.
            fragment.lastRefreshTime = System.currentTimeMillis();
            fragment.getActivity().startActivity(new Intent(fragment.getActivity(), CityListActivity.class));
        }
    }
}
