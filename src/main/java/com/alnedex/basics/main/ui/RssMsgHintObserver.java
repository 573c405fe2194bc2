/*
 * Turns on the tab strip's RSS new-message hint when an update Bundle carries new_msg_hint equal
 * to 1.
 */
package com.alnedex.basics.main.ui;

import android.os.Bundle;

import com.alnedex.basics.R;

import java.util.Observable;
import java.util.Observer;

class RssMsgHintObserver implements Observer {

    final PagerSlidingTabStrip tabStrip;

    RssMsgHintObserver(PagerSlidingTabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    @Override
    public void update(Observable observable, Object data) {
        Bundle bundle = (Bundle) data;
        // A missing key reads as 0, so only an explicit 1 shows the hint.
        int type = bundle.getInt("new_msg_hint", 0);
        if (type == 1) {

            // No hint is shown while the current tab's title equals the rss_sub_label string, that
            // is, while the RSS tab is open.
            if (!tabStrip.getResources().getString(R.string.rss_sub_label).equals(tabStrip.pager.getAdapter()
                    .getPageTitle(tabStrip.currentPosition)
                    .toString())) {
                tabStrip.setRssMsgHint(true);
            }

        }
    }

}
