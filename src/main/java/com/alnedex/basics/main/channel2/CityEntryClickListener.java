/*
 * Opens the city list screen from the fragment's activity on each click, with no throttling.
 */
package com.alnedex.basics.main.channel2;

import android.content.Intent;
import android.view.View;

import com.alnedex.basics.city.ui.CityListActivity;

class CityEntryClickListener implements View.OnClickListener {
    final ChannelFragment3 fragment;

    CityEntryClickListener(ChannelFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity is read at click time, so the fragment must still be attached when the click
        // arrives.
        fragment.getActivity().startActivity(new Intent(fragment.getActivity(), CityListActivity.class));
    }
}
