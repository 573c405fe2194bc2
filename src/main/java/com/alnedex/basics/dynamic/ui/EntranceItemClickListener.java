/*
 * Handles a tap on a drawer entrance by opening its URL in WebActivity, but only while the drawer
 * is fully open.
 */
package com.alnedex.basics.dynamic.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alnedex.basics.dynamic.model.DynamicModelItem;
import com.alnedex.basics.slideanim.SlideAnimaionView;
import com.alnedex.basics.web.WebActivity;
import com.alnedex.se.tools.StringTools;

class EntranceItemClickListener implements View.OnClickListener {
    final EntranceLoadCallback callback;
    final DynamicModelItem item;

    EntranceItemClickListener(EntranceLoadCallback callback, DynamicModelItem item) {
	this.callback = callback;
	this.item = item;
    }

    @Override
    public void onClick(View v) {
	// An item with an empty URL does nothing.
	if (StringTools.isNotEmpty(item.getUrl())) {
	    final SlideAnimaionView slideAnimationView = callback.layout.slideAnimaionView;
	    // The tap is ignored while the drawer is missing, sliding or closed, so it acts only on a
	    // settled, open drawer. The menu close is scheduled before the activity starts.
	    if (slideAnimationView != null && !slideAnimationView.isSliding() && slideAnimationView.isOpen()) {
		callback.menu.scheduleClose();
		Log.i("wei.lin", "调起web_url: " + item.getUrl());
		Intent intent = new Intent(callback.layout.getContext(), WebActivity.class);
		intent.putExtra("url", item.getUrl());
		intent.putExtra("title", item.getName());
		// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK;
		// CLEAR_TASK also clears any existing task.
		if (!(callback.layout.getContext() instanceof Activity)) {
		    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}
		callback.layout.getContext().startActivity(intent);
	    }
	}
    }
}
