/*
 * Receives the position of the unsubscribed row whose add button was tapped.
 */
package com.alnedex.basics.channel.listener;

public interface UnsubAddListener {

    void onAddChannel(int position);
}
