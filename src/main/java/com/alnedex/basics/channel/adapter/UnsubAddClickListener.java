/*
 * Click handler for an unsubscribed row's add button. It keeps the row position from render time
 * and passes it to the adapter's add listener, doing nothing when none is set.
 */
package com.alnedex.basics.channel.adapter;

import android.view.View;

class UnsubAddClickListener implements View.OnClickListener {

    final UnsubChannelAdapter adapter;
    final int position;

    UnsubAddClickListener(UnsubChannelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.addListener != null) {
            adapter.addListener.onAddChannel(position);
        }
    }
}
