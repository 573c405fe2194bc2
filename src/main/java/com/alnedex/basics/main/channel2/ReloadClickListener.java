/*
 * Opens the fragment's weatherUrl as a web page when clicked; the URL is read at click time and is
 * not stored here.
 */
package com.alnedex.basics.main.channel2;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final ChannelFragment3 fragment;

    ReloadClickListener(ChannelFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openWebPage(fragment.weatherUrl);
    }
}
