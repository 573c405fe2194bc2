/*
 * Switches the pager to the tapped tab's position, without analytics or hint changes.
 */
package com.alnedex.basics.main.ui;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final PagerSlidingTabStrip tabStrip;
    final int position;

    TabClickListener(PagerSlidingTabStrip tabStrip, int position) {
        this.tabStrip = tabStrip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reset before setCurrentItem so the strip's page-select handling is not skipped for this
        // tap.
        tabStrip.suppressPageSelect = false;
        tabStrip.pager.setCurrentItem(position);
    }

}
