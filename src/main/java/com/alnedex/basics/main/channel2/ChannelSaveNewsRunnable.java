/*
 * Caches a non-empty news list under the channel's name, after first recording the current time
 * for that name through Tools.setInformain. Null or empty lists are skipped. Any exception is
 * swallowed, so a failed timestamp also skips the save.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.se.tools.Tools;

import java.util.ArrayList;

class ChannelSaveNewsRunnable implements Runnable {

    final ChannelFragment fragment;

    final ArrayList newsList;

    ChannelSaveNewsRunnable(ChannelFragment fragment, ArrayList newsList) {
        this.fragment = fragment;
        this.newsList = newsList;
    }

    @Override
    public void run() {
        if (newsList != null && newsList.size() > 0) {
            try {
                Tools.setInformain(fragment.channel.getName(), System.currentTimeMillis(), fragment.getActivity());
                fragment.cacheManager.save(newsList, fragment.channel.getName());
            } catch (Exception ex) {
            }
        }
    }
}
