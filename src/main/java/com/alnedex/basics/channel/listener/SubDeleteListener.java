/*
 * Receives the position of the subscribed row whose delete button was tapped.
 */
package com.alnedex.basics.channel.listener;

public interface SubDeleteListener {

    void onDeleteChannel(int position);
}
