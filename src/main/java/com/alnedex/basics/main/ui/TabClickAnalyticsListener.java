/*
 * Handles a tab tap by logging a tab_onclick event with the tab's position, switching the pager to
 * that tab and clearing the RSS message hint.
 */
package com.alnedex.basics.main.ui;

import android.os.Bundle;
import android.view.View;

import com.alnedex.basics.common.BasicsConfig;

class TabClickAnalyticsListener implements View.OnClickListener {

    final PagerSlidingTabStrip tabStrip;
    final int position;

    TabClickAnalyticsListener(PagerSlidingTabStrip tabStrip, int position) {
        this.tabStrip = tabStrip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        BasicsConfig.getInstance().getDataManager().onEvent("tab_onclick", bundle);

        // Clears the suppression flag before changing pages, so the strip reacts to the selection
        // this tap causes.
        tabStrip.suppressPageSelect = false;
        tabStrip.pager.setCurrentItem(position);
        tabStrip.setRssMsgHint(false);
    }

}
