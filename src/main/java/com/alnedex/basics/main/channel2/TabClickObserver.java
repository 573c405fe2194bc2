/*
 * When the tab click Bundle's position, 0 if missing, matches this fragment's index while it is
 * visible, scrolls to the top and posts handler messages 8 then 3.
 */
package com.alnedex.basics.main.channel2;

import android.os.Bundle;

import java.util.Observable;
import java.util.Observer;

class TabClickObserver implements Observer {
    final ChannelFragment3 fragment;

    TabClickObserver(ChannelFragment3 channelfragment3) {
        this.fragment = channelfragment3;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (((Bundle) data).getInt("position", 0) == fragment.currentIndex && fragment.getUserVisibleHint()) {
            fragment.recyclerView.scrollToPosition(0);
            fragment.handler.sendEmptyMessage(8);
            fragment.handler.sendEmptyMessage(3);
        }
    }
}
