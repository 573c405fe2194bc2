package com.alnedex.basics.main.channel2;

class ChannelHideRefreshRunnable implements Runnable {

    final ChannelFragment.ChannelHandler holder;

    ChannelHideRefreshRunnable(ChannelFragment.ChannelHandler holder) {
        this.holder =  holder;
    }

    @Override
    public void run() {
        (holder.fragmentRef.get()).refreshLayout.setRefreshing(false);
        (holder.fragmentRef.get()).refreshLayout.setEnabled(true);
    }
}
