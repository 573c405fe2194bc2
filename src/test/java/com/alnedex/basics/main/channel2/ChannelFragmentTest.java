/*
 * Tests a server channel's tab, the fragment at index 3: a refresh, a load-more at the list's end,
 * and a tap on the first row that opens the detail screen with that row's content_id.
 * StandInServer.reset clears the recorded requests, so the refresh is info/list request 0 and the
 * load-more is request 1. Each step waits until the fragment's loading flag is false and the
 * request count has grown.
 */
package com.alnedex.basics.main.channel2;

import static com.alnedex.basics.main.ui.MainActivityTest.launch;
import static com.alnedex.basics.main.ui.MainActivityTest.list;
import static com.alnedex.basics.main.ui.MainActivityTest.tab;
import static com.alnedex.basics.main.ui.MainActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnedex.AppTest;
import com.alnedex.basics.R;
import com.alnedex.basics.detail.ui.NewsDetailWebViewActivity;
import com.alnedex.basics.main.ui.MainActivity;

import org.junit.Test;

import standin.StandInServer;

/** A server channel's tab (科技) on the main screen. */
public class ChannelFragmentTest extends AppTest {

    /** The first news row shown (after any header). */
    static View firstRow(RecyclerView rv) {
        // Walks the visible children from the top and skips any child without an item_view, such
        // as a header.
        for (int i = 0; ; i++) {
            View row = rv.getChildAt(i).findViewById(R.id.item_view);
            if (row != null) {
                return row;
            }
        }
    }

    @Test
    public void listRefreshLoadMoreAndTapOpensTheDetail() {
        MainActivity a = launch();
        ChannelFragment f = (ChannelFragment) tab(a, 3);
        assertTrue(texts(list(f)).contains("国产芯片量产进入新阶段"));
        // Clears the recorded requests so that the refresh is the first info/list request.
        StandInServer.reset();
        new ChannelRefreshListener(f).onRefresh();
        waitFor("a refresh", () -> !f.loading && StandInServer.requests("info/list").size() == 1);
        // The refresh sends operation "3", and the load-more below sends "2".
        assertEquals("3", StandInServer.requests("info/list").get(0).get("operation"));
        RecyclerView rv = list(f);
        // Scrolling to the last item and then reporting an idle scroll state is what triggers
        // load-more.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(a.getMainLooper()).idle();
        new RecyclerScrollListener(f).onScrollStateChanged(rv, RecyclerView.SCROLL_STATE_IDLE);
        waitFor("load more", () -> !f.loading && StandInServer.requests("info/list").size() == 2);
        assertEquals("2", StandInServer.requests("info/list").get(1).get("operation"));
        // The last title in the adapter shows the next page has been appended.
        waitFor("the next page's rows", () -> "科技简讯第10期 航天科技".equals(
                f.newsAdapter.getNewsList().get(f.newsAdapter.getNewsList().size() - 1).getTitle()));
        // Scrolls back to the top so that the first row is laid out again before it is tapped.
        rv.scrollToPosition(0);
        shadowOf(a.getMainLooper()).idle();
        firstRow(rv).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsDetailWebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(f.newsAdapter.getNewsList().get(0).getContent_id(), detail.getStringExtra("content_id"));
    }
}
