/*
 * Keyed observer registry: each notification name maps to its own Observable, created on the first
 * addObserver. Posting under a name notifies that name's observers with the Bundle as the
 * argument, and unknown names are ignored. All three methods synchronize on the center, so
 * observers run on the posting thread while it holds the lock.
 */
package com.alnedex.basics.notification;

import android.os.Bundle;
import android.util.Log;

import com.alnedex.se.tools.LogTools;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public class NotificationCenter {
    private final String tag = "NotificationCenter";
    private HashMap<String, NotificationObservable> observers;

    public NotificationCenter() {
        observers = new HashMap<String, NotificationObservable>();
    }

    public synchronized void postNotification2(String notification, Bundle bundle) {
        Log.d(tag, "postNotification(): notification = " + notification);
        NotificationObservable observable = observers.get(notification);
        if (observable != null) {
            // Observable notifies only when its changed flag is set, so this must precede
            // notifyObservers.
            observable.setChanged();
            observable.notifyObservers(bundle);
        }
    }

    public synchronized void addObserver(String notification, Observer observer) {
        LogTools.d("NotificationCenter", "addObserver, notification = " + notification);
        NotificationObservable observable = observers.get(notification);
        if (observable == null) {
            observable = new NotificationObservable();
            observers.put(notification, observable);
        }
        // Removing first keeps a single registration per observer for this name.
        observable.deleteObserver(observer);
        observable.addObserver(observer);
    }

    public synchronized void removeObserver(String notification, Observer observer) {
        Observable observable = observers.get(notification);
        if (observable != null) {
            observable.deleteObserver(observer);
        }
    }

    private class NotificationObservable extends Observable {

        @Override
        protected void setChanged() {
            super.setChanged();
        }
    }
}
