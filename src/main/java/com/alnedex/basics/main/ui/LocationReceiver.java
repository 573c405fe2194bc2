/*
 * Receives location broadcasts for the ContentView, stores the delivered Location on it and
 * notifies its location manager.
 */
package com.alnedex.basics.main.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alnedex.basics.location.model.Location;
import com.alnedex.se.tools.LogTools;

class LocationReceiver extends BroadcastReceiver {

    final ContentView contentView;

    LocationReceiver(ContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Every action other than locationSuccessAction is ignored.
        if (ContentView.locationSuccessAction.equals(action)) {
            contentView.location = (Location) intent.getParcelableExtra("location");
            LogTools.showLog("location", "location success receiver:" + contentView.location.getPro());
            // The manager may not exist yet, so the location is still stored for later use.
            if (contentView.locationManager != null) {
                contentView.locationManager.onLocationReceived();
            }
        }
    }

}
