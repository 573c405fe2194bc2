/*
 * Responds to a notified bundle whose "position" equals the fragment's currentIndex while the
 * fragment is visible to the user. It scrolls the list to the top, then sends handler codes 8 and
 * 3 in that order.
 */
package com.alnedex.basics.main.channel2;

import android.os.Bundle;

import java.util.Observable;
import java.util.Observer;

class ChannelVisibilityObserver implements Observer {

    final ChannelFragment fragment;

    ChannelVisibilityObserver(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void update(Observable observable, Object data) {
        Bundle observedArgs = (Bundle) data;
        // The data must be a Bundle, and a missing "position" is read as 0.
        int index = observedArgs.getInt("position", 0);
        int temp=index - fragment.currentIndex;
        if(temp == 0 && fragment.getUserVisibleHint()) {
            fragment.recyclerView.scrollToPosition(0);
            fragment.handler.sendEmptyMessage(8);
            fragment.handler.sendEmptyMessage(3);

        }
    }
}
