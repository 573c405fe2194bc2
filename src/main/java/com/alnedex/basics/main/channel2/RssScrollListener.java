/*
 * Drives paging and pull-to-refresh from list scrolling. When scrolling stops on the last row, the
 * listener asks the fragment's handler for the next page. Every scroll event also decides again
 * whether the swipe-to-refresh gesture is allowed. Both paths read the fragment's loading flag, so
 * neither starts while a request is in flight.
 */
package com.alnedex.basics.main.channel2;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alnedex.se.tools.LogTools;

class RssScrollListener extends RecyclerView.OnScrollListener {

    final RssChannelFragment fragment;

    RssScrollListener(RssChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        super.onScrollStateChanged(recyclerView, newState);
        // getItemCount counts every row of the wrapper adapter, footer included, so this fires
        // only when the footer row is fully visible.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && mLayoutManager.findLastCompletelyVisibleItemPosition() == mLayoutManager.getItemCount() - 1) {
            if (!fragment.loading) {
                fragment.handler.sendEmptyMessage(2);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        boolean enable = false;
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // pull-to-refresh is only allowed when the list is at its very top
        if (recyclerView != null && recyclerView.getChildCount() > 0) {
            // Both the first position and a zero top offset are required; a partly scrolled first
            // row leaves the gesture off.
            boolean firstItemVisible = mLayoutManager.findFirstVisibleItemPosition() == 0;
            boolean topOfFirstItemVisible = recyclerView.getChildAt(0).getTop() == 0;
            enable = firstItemVisible && topOfFirstItemVisible;
            LogTools.showLogM("firstItemVisible" + mLayoutManager.findFirstVisibleItemPosition());
            LogTools.showLogM("firstItemVisible" + "  topOfFirstItemVisible" + recyclerView.getChildAt(0).getTop());
        }
        // While a page is loading the gesture stays disabled even at the top, so a refresh cannot
        // overlap a load-more.
        if (fragment.loading) {
            fragment.refreshLayout.setEnabled(false);
        } else {
            fragment.refreshLayout.setEnabled(enable);
        }
    }
}
