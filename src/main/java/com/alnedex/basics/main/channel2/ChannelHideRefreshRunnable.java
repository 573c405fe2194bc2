/*
 * Ends the swipe-refresh spinner and re-enables pulling on the fragment that the handler's
 * fragmentRef yields.
 */
package com.alnedex.basics.main.channel2;

class ChannelHideRefreshRunnable implements Runnable {

    final ChannelFragment.ChannelHandler holder;

    ChannelHideRefreshRunnable(ChannelFragment.ChannelHandler holder) {
        this.holder =  holder;
    }

    @Override
    public void run() {
        ChannelFragment fragment = holder.fragmentRef.get();
        // Does nothing once fragmentRef no longer yields a fragment.
        if (fragment == null) {
            return;
        }
        fragment.refreshLayout.setRefreshing(false);
        fragment.refreshLayout.setEnabled(true);
    }
}
