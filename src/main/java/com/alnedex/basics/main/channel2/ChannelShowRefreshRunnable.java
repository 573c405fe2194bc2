/*
 * Starts the swipe-refresh spinner on the fragment held by the handler's fragmentRef, and does
 * nothing when none is yielded. Unlike the hide runnable, it leaves the enabled state alone.
 */
package com.alnedex.basics.main.channel2;

class ChannelShowRefreshRunnable implements Runnable {

    final ChannelFragment.ChannelHandler holder;

    ChannelShowRefreshRunnable(ChannelFragment.ChannelHandler holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ChannelFragment fragment = holder.fragmentRef.get();
        if (fragment == null) {
            return;
        }
        fragment.refreshLayout.setRefreshing(true);
    }
}
