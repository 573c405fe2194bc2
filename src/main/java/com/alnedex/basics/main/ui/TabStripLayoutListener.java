/*
 * Runs once after the tab strip is laid out and syncs it with the pager's current page.
 */
package com.alnedex.basics.main.ui;

import android.view.ViewTreeObserver;

class TabStripLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PagerSlidingTabStrip tabStrip;

    TabStripLayoutListener(PagerSlidingTabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // Removing itself first makes this run only on the first layout pass.
        tabStrip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        tabStrip.currentPosition = tabStrip.pager.getCurrentItem();
        // Scrolls to the current tab with offset 0, and then styles the tabs.
        tabStrip.scrollToTab(tabStrip.currentPosition,
                0);
        tabStrip.updateTabStyles();
    }

}
