/*
 * Calls loadSubscribedRss on the fragment that the handler's fragmentRef yields, so the fragment
 * must still be held when it runs.
 */
package com.alnedex.basics.main.channel2;

class RssLoadRunnable implements Runnable {

    final RssChannelFragment.ChannelHandler holder;

    RssLoadRunnable(RssChannelFragment.ChannelHandler holder) {
        this.holder =  holder;
    }

    @Override
    public void run() {
        (holder.fragmentRef.get()).loadSubscribedRss();
    }
}
