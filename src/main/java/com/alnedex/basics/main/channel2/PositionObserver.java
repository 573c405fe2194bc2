/*
 * Reacts to a position notification. When the notified position is this fragment's currentIndex
 * and the fragment is visible to the user, it scrolls to the top and posts messages 11 and 4 in
 * that order.
 */
package com.alnedex.basics.main.channel2;

import android.os.Bundle;

import java.util.Observable;
import java.util.Observer;

final class PositionObserver implements Observer{
	
	final ChannelFragment2 feed;
	
	PositionObserver(ChannelFragment2 feed2){
		this.feed = feed2;
	}

	@Override
	public void update(Observable observable, Object data) {
		 Bundle bundle = (Bundle)data;
         // A Bundle without "position" reads as 0, so it matches the channel at index 0.
         int position = bundle.getInt("position", 0);

         if (position == feed.currentIndex && feed.getUserVisibleHint()) {
        	 feed.recyclerView.scrollToPosition(0); 
        	 feed.uiHandler.sendEmptyMessage(11);
        	 feed.uiHandler.sendEmptyMessage(4);
         }
	}
	
}
