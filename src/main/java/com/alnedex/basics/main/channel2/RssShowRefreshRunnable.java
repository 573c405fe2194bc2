/*
 * Starts the RSS fragment's swipe-refresh spinner when fragmentRef still yields the fragment, and
 * otherwise does nothing.
 */
package com.alnedex.basics.main.channel2;

class RssShowRefreshRunnable implements Runnable {

    final RssChannelFragment.ChannelHandler holder;

    RssShowRefreshRunnable(RssChannelFragment.ChannelHandler holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        RssChannelFragment fragment = holder.fragmentRef.get();
        if (fragment == null) {
            return;
        }
        fragment.refreshLayout.setRefreshing(true);
    }
}
