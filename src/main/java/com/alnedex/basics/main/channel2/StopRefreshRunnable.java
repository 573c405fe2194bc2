/*
 * Turns off the swipe refresh spinner, returning without action when fragmentRef no longer yields
 * a fragment.
 */
package com.alnedex.basics.main.channel2;

final class StopRefreshRunnable implements Runnable {
    final ChannelFragment2.UiHandler holder;

    StopRefreshRunnable(ChannelFragment2.UiHandler holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
    	ChannelFragment2 feed = (ChannelFragment2) this.holder.fragmentRef.get();
    	if (feed == null) {
    		return;
    	}
    	feed.swipeRefreshLayout.setRefreshing(false);
    }
}
