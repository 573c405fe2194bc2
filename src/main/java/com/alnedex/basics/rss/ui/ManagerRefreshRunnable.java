/*
 * Delayed step of ManagerRefreshListener: asks the controller to load all sources and sets
 * infoState to 1, loading.
 */
package com.alnedex.basics.rss.ui;

class ManagerRefreshRunnable implements Runnable {

    final ManagerRefreshListener listener;

    ManagerRefreshRunnable(ManagerRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.subscriptionManager.loadAllSources();
        listener.activity.infoState = 1;
    }
}
