/*
 * Reloads the activity's first page via loadData(false, 1) on any notification, ignoring its
 * arguments, but only when a network is available at that moment.
 */
package com.alnedex.basics.collection.ui;

import com.alnedex.se.tools.NetWorkUtil;

import java.util.Observable;
import java.util.Observer;

class NetworkChangeObserver implements Observer {
  final CollectionActivity activity;

  NetworkChangeObserver(CollectionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void update(final Observable observable, final Object o) {
    if (NetWorkUtil.isNetworkAvailable(activity)) {
      activity.loadData(false, 1);
    }
  }
}
