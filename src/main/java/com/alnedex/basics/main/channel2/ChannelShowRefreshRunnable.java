package com.alnedex.basics.main.channel2;

class ChannelShowRefreshRunnable implements Runnable {

    final ChannelFragment.ChannelHandler holder;

    ChannelShowRefreshRunnable(ChannelFragment.ChannelHandler holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        (holder.fragmentRef.get()).refreshLayout.setRefreshing(true);
    }
}
