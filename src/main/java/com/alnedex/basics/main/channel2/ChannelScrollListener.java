/*
 * Drives paging and swipe control for ChannelFragment3's list. When scrolling stops with the last
 * item fully visible, it reveals the footer and sends handler code 2. On each scroll, the
 * swipe-refresh layout is disabled while the fragment's loading flag is set, so a pull cannot
 * start during a load.
 */
package com.alnedex.basics.main.channel2;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ChannelScrollListener extends RecyclerView.OnScrollListener {

    final ChannelFragment3 cityFragment;

    ChannelScrollListener(ChannelFragment3 cityFragment) {
        this.cityFragment = cityFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The cast expects the attached layout manager to be a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        super.onScrollStateChanged(recyclerView, newState);

        // Reached the last item while idle: show the footer and load more
        if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastCompletelyVisibleItemPosition()
                == layoutManager.getItemCount() - 1 && !cityFragment.loading) {
            // For 20 items, the idle check above passes once position 19 is completely visible and
            // loading is false. The list must also be non-empty, so a blank screen does not page.
            if (cityFragment.newsAdapter != null && cityFragment.newsAdapter.getNewsList() != null && cityFragment.newsAdapter.getNewsList()
                    .size() > 0) {
                // Only a footer that is currently GONE is switched to visible. A missing footer is
                // skipped, and code 2 is still sent.
                if (cityFragment.wrapperAdapter.getFooterView(0) != null && cityFragment.wrapperAdapter.getFooterView(0).getVisibility()
                        == View.GONE) {
                    cityFragment.wrapperAdapter.getFooterView(0).setVisibility(View.VISIBLE);
                }
                cityFragment.handler.sendEmptyMessage(2);

            }

        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        boolean isFirstRowVisible = false;
        boolean isTopRowVisible = false;
        if (recyclerView != null && recyclerView.getChildCount() > 0) {
            // check if the first item of the list is visible
            isFirstRowVisible = layoutManager.findFirstVisibleItemPosition() == 0;
            // check if the top of the first item is visible
            isTopRowVisible = (recyclerView.getChildAt(0).getTop() == 0);
        }

        // This is re-evaluated on every scroll, so pulling is re-enabled on the first scroll after
        // loading clears.
        if (cityFragment.loading) {
            cityFragment.refreshLayout.setEnabled(false);
        } else {
            cityFragment.refreshLayout.setEnabled(true);
        }

    }

}
