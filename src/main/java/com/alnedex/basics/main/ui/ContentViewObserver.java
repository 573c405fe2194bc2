/*
 * Forwards any notification from the observed object to the ContentView handler as message 100,
 * ignoring the data passed.
 */
package com.alnedex.basics.main.ui;

import java.util.Observable;
import java.util.Observer;

class ContentViewObserver implements Observer {

    final ContentView contentView;

    ContentViewObserver(ContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void update(Observable observable, Object data) {
        contentView.handler.sendEmptyMessage(100);
    }

}
