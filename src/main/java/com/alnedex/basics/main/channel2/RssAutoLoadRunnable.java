/*
 * Runs only when the handler exists and RssIdStore holds ids. It then sends handler code 3 and,
 * unless dynamicShown is set, loads dynamic content under "qrss". With no stored ids it does
 * nothing.
 */
package com.alnedex.basics.main.channel2;

import com.alnedex.basics.rss.subscription.RssIdStore;
import com.alnedex.se.tools.StringTools;

class RssAutoLoadRunnable implements Runnable {

    final RssChannelFragment fragment;

    RssAutoLoadRunnable(RssChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.handler != null && !StringTools.isEmpty(RssIdStore.getIds(fragment.getActivity().getApplicationContext()))) {
            fragment.handler.sendEmptyMessage(3);
            if (!fragment.dynamicShown) {
                fragment.loadDynamic("qrss");
            }
        }
    }
}
