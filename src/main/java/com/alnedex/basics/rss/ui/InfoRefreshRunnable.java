/*
 * Delayed step of InfoRefreshListener: sets viewState to 1 and asks the loader for the channel's
 * news with 0 instead of a last news id.
 */
package com.alnedex.basics.rss.ui;

class InfoRefreshRunnable implements Runnable {

    final InfoRefreshListener listener;

    InfoRefreshRunnable(InfoRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.viewState = 1;
        listener.activity.loader.loadNews(listener.activity.rssInfo.getId(), 0L);
    }
}
