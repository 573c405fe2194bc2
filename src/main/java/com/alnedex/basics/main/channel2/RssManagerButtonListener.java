/*
 * Starts RssManagerActivity from the fragment's activity on click. The fragment must be attached,
 * because getActivity supplies both the context and the starter.
 */
package com.alnedex.basics.main.channel2;

import android.content.Intent;
import android.view.View;

import com.alnedex.basics.rss.ui.RssManagerActivity;

class RssManagerButtonListener implements View.OnClickListener {

    final RssChannelFragment fragment;

    RssManagerButtonListener(RssChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), RssManagerActivity.class);
        fragment.getActivity().startActivity(intent);
    }
}
