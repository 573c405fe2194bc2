/*
 * Click handler for a subscribed row's delete button. It keeps the row position from render time
 * and passes it to the adapter's delete listener, doing nothing when none is set.
 */
package com.alnedex.basics.channel.adapter;

import android.view.View;

class SubDeleteClickListener implements View.OnClickListener {

    final SubChannelAdapter adapter;
    final int position;

    SubDeleteClickListener(SubChannelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.deleteListener != null) {

            adapter.deleteListener.onDeleteChannel(position);
        }
    }
}
