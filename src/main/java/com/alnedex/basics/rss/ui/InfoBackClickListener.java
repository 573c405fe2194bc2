/*
 * Closes the RssInfoActivity when the back view is clicked, by calling finish on it.
 */
package com.alnedex.basics.rss.ui;

import android.view.View;

class InfoBackClickListener implements View.OnClickListener {

    final RssInfoActivity activity;

    InfoBackClickListener(RssInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
