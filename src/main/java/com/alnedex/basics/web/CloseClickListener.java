/*
 * Closes the web activity, reached through the stored back listener, when the close text is
 * tapped.
 */
package com.alnedex.basics.web;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final BackClickListener backListener;

    CloseClickListener(BackClickListener listener) {
        backListener = listener;
    }

    public void onClick(View view) {
        backListener.activity.finish();
    }
}
