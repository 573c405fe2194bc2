/*
 * Sets viewState to 1 and requests the channel's news with 0 as the last id; loader and rssInfo
 * are used unchecked, so both must be set.
 */
package com.alnedex.basics.rss.ui;

class InfoReloadRunnable implements Runnable {

    final RssInfoActivity activity;

    InfoReloadRunnable(RssInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.viewState = 1;
        this.activity.loader.loadNews(this.activity.rssInfo.getId(), 0L);
    }
}
