/*
 * When run, calls loadData(false, 1) on the activity held by the given RefreshClickListener.
 */
package com.alnedex.basics.collection.ui;

class ActivityRefreshRunnable implements Runnable {
  final RefreshClickListener presenter;

  ActivityRefreshRunnable(RefreshClickListener listener) {
    presenter = listener;
  }

  @Override
  public void run() {
    presenter.activity.loadData(false, 1);
  }
}
