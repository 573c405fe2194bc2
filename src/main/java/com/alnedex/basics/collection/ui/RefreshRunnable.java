/*
 * When run, reloads the activity's data by calling loadData(false, 1) for page 1.
 */
package com.alnedex.basics.collection.ui;

class RefreshRunnable implements Runnable {
  final CollectionActivity activity;

  RefreshRunnable(CollectionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.loadData(false, 1);
  }
}
