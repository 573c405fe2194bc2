/*
 * Scroll listener for ChannelFragment, using its handler and refreshLayout fields. When scrolling
 * stops with the last item fully visible and no load is running, it posts message 2. On every
 * scroll step it enables pull-to-refresh unless a load is in progress.
 */
package com.alnedex.basics.main.channel2;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class RecyclerScrollListener extends RecyclerView.OnScrollListener
{
    final ChannelFragment controller;
    
    RecyclerScrollListener(final ChannelFragment controller)
    {
        super();
        
        this.controller = controller;
    }
    
    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, final int newState)
    {
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        super.onScrollStateChanged(recyclerView, newState);
        // With 15 items, this fires only once item 14 is fully shown and scrolling has stopped.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1)
        {//未滑动
            
            // 向下滑到底，加载更多
            if (!controller.loading)
            {
                // The loading flag stops repeated idle events from queueing duplicate load
                // requests.
                controller.handler.sendEmptyMessage(2);
            }
        }
    }
    
    @Override
    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy)
    {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        
        if (recyclerView != null && recyclerView.getChildCount() > 0)
        {
            // Whether container in reach top of list
            final boolean atCarouselInTop = layoutManager.findFirstVisibleItemPosition() == 1;
            
            // Whether view below container in top
            final boolean atViewInTopEdge = recyclerView.getChildAt(0).getTop() == 0;
        }
        
        // 正在刷新/加载，禁止刷新
        if (controller.loading)
        {
            controller.refreshLayout.setEnabled(false);
        }
        else
        {
            // Unlike FeedScrollListener, refresh is enabled here regardless of the list position.
            controller.refreshLayout.setEnabled(true);
        }
    }
}
