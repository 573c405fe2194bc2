/*
 * Caches a non-empty RSS list under "rss", after recording the current time under the same key
 * through Tools.setInformain. Null or empty lists are skipped, and any exception ends the run
 * silently, so a failed timestamp also skips the save.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.se.tools.Tools;

import java.util.ArrayList;

class RssSaveRunnable implements Runnable {

    final RssChannelFragment fragment;

    final ArrayList rssList;

    RssSaveRunnable(RssChannelFragment fragment, ArrayList rssList) {
        this.fragment = fragment;
        this.rssList = rssList;
    }

    @Override
    public void run() {
        if (rssList != null && rssList.size() > 0) {
            try {
                Tools.setInformain("rss", System.currentTimeMillis(), fragment.getActivity());
                fragment.cacheManager.save(rssList, "rss");
            } catch (Exception ex) {
            }
        }

    }
}
