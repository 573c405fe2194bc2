/*
 * Gives NotificationCenter alternate method names: one register alias, two unregister aliases and
 * seven post aliases, each forwarding its arguments unchanged, so every post-style method behaves
 * exactly like postNotification2.
 */
package com.alnedex.basics.notification;

import android.os.Bundle;

import java.util.Observer;

public class DataManager extends NotificationCenter {

    // callers use these names for addObserver / removeObserver / postNotification2
    public void registerObserver(String notification, Observer observer) { addObserver(notification, observer); }

    public void unregisterObserver(String notification, Observer observer) { removeObserver(notification, observer); }

    /**
     * Identical to unregisterObserver; both remove the observer from the named notification only.
     */
    public void deleteObserver(String notification, Observer observer) { removeObserver(notification, observer); }

    /**
     * All seven methods from here down make the same call; the name carries no different behavior.
     */
    public void sendData(String notification, Bundle bundle) { postNotification2(notification, bundle); }

    public void sendEvent(String notification, Bundle bundle) { postNotification2(notification, bundle); }

    public void dispatchEvent(String notification, Bundle bundle) { postNotification2(notification, bundle); }

    public void notifyChanged(String notification, Bundle bundle) { postNotification2(notification, bundle); }

    public void notifyChange(String notification, Bundle bundle) { postNotification2(notification, bundle); }

    public void trackEvent(String notification, Bundle bundle) { postNotification2(notification, bundle); }

    public void onEvent(String notification, Bundle bundle) { postNotification2(notification, bundle); }
}
