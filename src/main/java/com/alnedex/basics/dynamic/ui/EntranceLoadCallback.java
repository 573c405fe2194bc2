/*
 * Receives the result of the entrance download and turns each item into an inflated row with an
 * image, a title and a click listener, added to the EntranceLayout. It keeps the layout and menu
 * so its listeners can reach the slide view and close the drawer.
 */
package com.alnedex.basics.dynamic.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.basics.dynamic.model.DynamicModel;
import com.alnedex.basics.dynamic.model.DynamicModelItem;
import com.alnedex.basics.main.ui.DrawerMenu;
import com.alnedex.basics.util.ImageLoader2;
import com.alnedex.se.callback.DownloadCallback;
import com.alnedex.se.tools.LogTools;

class EntranceLoadCallback extends DownloadCallback {

    final DrawerMenu menu;
    final EntranceLayout layout;

    EntranceLoadCallback(EntranceLayout layout, DrawerMenu menu) {
	this.layout = layout;
	this.menu = menu;
    }

    @Override
    public void onSuccess(Object arg) {

	// The result is cast directly, so the download is expected to deliver a DynamicModel.
	DynamicModel model = (DynamicModel) arg;
	showEntrances(model);
    }

    /**
     * A null model or a null or empty entrance list is only logged, and the layout keeps its
     * state.
     */
    public void showEntrances(DynamicModel channelDynamicModel) {
	if (channelDynamicModel != null && channelDynamicModel.getEntrances() != null
		&& channelDynamicModel.getEntrances().size() > 0) {
	    Log.i("wei.lin", "entrances = " + channelDynamicModel.getEntrances().size());

	    // New items are appended to the layout's list, and the loop below then walks that whole
	    // list.
	    layout.currentEntrances.addAll(channelDynamicModel.getEntrances());

	    for (int i = 0; i < layout.currentEntrances.size(); i++) {
		DynamicModelItem item = layout.currentEntrances.get(i);

		final View view = LayoutInflater.from(layout.getContext()).inflate(R.layout.entrance_item, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.entrance_item_img);
		// load_day is passed as the placeholder resource while the image loads.
		ImageLoader2.loadImage(layout.getContext(), imageView, item.getImg(), "fitXY", R.drawable.load_day);

		TextView tvTitle = (TextView) view.findViewById(R.id.entrance_item_tv);
		tvTitle.setText(item.getName());

		// The listener gets this callback so it can reach the layout's slide view and the menu.
		view.setOnClickListener(new EntranceItemClickListener(this, item));

		layout.addView(view);
	    }
	    // Made visible only after rows are added, and postInvalidate requests a redraw.
	    layout.setVisibility(View.VISIBLE);
	    layout.postInvalidate();
	} else {
	    LogTools.showLog("ChannelDynamic", "addView   onSuccess  channelDynamicModel == null");
	}
    }

    @Override
    public void onFailure(String arg) {

    }
}
