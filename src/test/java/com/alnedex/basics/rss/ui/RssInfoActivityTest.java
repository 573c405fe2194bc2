/*
 * Opens a source page the way the RSS manager does: the manager is built and clicked, and the page
 * activity is built from the intent that row click recorded. The test then loads the next page by
 * scrolling to the end and reloads by pull. It toggles the subscription three times while the
 * still-open manager's subscribed category follows, then opens an article. ht_qsi requests carry
 * the source id and an oid cursor: 0 for a first page or a pull, and the id of the last item shown
 * when paging on.
 */
package com.alnedex.basics.rss.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.TextView;

import com.alnedex.AppTest;
import com.alnedex.basics.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

public class RssInfoActivityTest extends AppTest {

    private ActivityController<RssManagerActivity> manager;
    private ActivityController<RssInfoActivity> page;

    @After
    public void close() {
        page.destroy();
        manager.destroy();
    }

    /** A source page as the RSS manager opens it from its row (高原视野, 11 news). */
    private RssInfoActivity openSource() {
        manager = Robolectric.buildActivity(RssManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RssManagerActivity.class)).setup();
        RssManagerActivity m = manager.get();
        // Both state fields at 2 mean the categories and the source list have arrived; item clicks
        // made earlier would find empty lists.
        waitFor("categories", () -> m.categoryState == 2 && m.infoState == 2);
        ((android.widget.ListView) m.findViewById(R.id.book_select_left_listview)).performItemClick(null, 4, 4);
        ((android.widget.ListView) m.findViewById(R.id.book_content_right_listview)).performItemClick(null, 1, 1);
        // Category row 4 and then source row 1 choose the source whose page opens; its first page
        // holds 10 of the source's 11 items.
        page = Robolectric.buildActivity(RssInfoActivity.class, shadowOf(m).getNextStartedActivity()).setup();
        RssInfoActivity a = page.get();
        waitFor("first page", () -> a.newsList.size() == 10);
        return a;
    }

    @Test
    public void newsMorePullSubscribeToggleAndOpenAnArticle() {
        RssInfoActivity a = openSource();
        assertEquals("402", StandInServer.requests("ht_qsi").get(0).get("id"));
        assertEquals("0", StandInServer.requests("ht_qsi").get(0).get("oid"));
        a.listView.setSelection(a.listView.getCount() - 1);
        waitFor("layout", () -> a.listView.getLastVisiblePosition() == a.listView.getCount() - 1);
        // The idle scroll state is sent straight to the list's listener, which loads the next page
        // once the last row is visible.
        shadowOf(a.listView).getOnScrollListener().onScrollStateChanged(a.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The second page brings the single remaining item, and its oid is the id of item 9, the
        // last item of the first page.
        waitFor("more", () -> a.newsList.size() == 11);
        assertEquals(a.newsList.get(9).getId(), StandInServer.requests("ht_qsi").get(1).get("oid"));
        new SwipeRefreshListener(a).onRefresh(); // the pull
        // A pull resets the list to the first 10 items, and the wait also needs isLoading to be
        // false so no load is still running.
        waitFor("pulled", () -> a.newsList.size() == 10 && !a.isLoading);
        assertEquals("0", StandInServer.requests("ht_qsi").get(2).get("oid"));

        TextView subscribe = a.findViewById(R.id.actionbar_material_search_icon_iv);
        subscribe.performClick();
        waitFor("subscribed", () -> a.getString(R.string.rss_subed_label).contentEquals(subscribe.getText()));
        assertEquals(true, StandInServer.subscriptions().contains(402));
        // Category 0 of the manager is its subscribed list, and it changes without the manager
        // being reopened.
        waitFor("the manager's subscribed list", () -> !manager.get().categories.get(0).getRssList().isEmpty());
        assertEquals(402, manager.get().categories.get(0).getRssList().get(0).getId());
        subscribe.performClick();
        waitFor("unsubscribed", () -> a.getString(R.string.rss_sub_label).contentEquals(subscribe.getText()));
        assertEquals(true, StandInServer.subscriptions().isEmpty());
        waitFor("gone from the manager's subscribed list", () -> manager.get().categories.get(0).getRssList().isEmpty());
        subscribe.performClick();
        waitFor("subscribed again", () -> a.getString(R.string.rss_subed_label).contentEquals(subscribe.getText()));
        waitFor("back in the manager's subscribed list", () -> !manager.get().categories.get(0).getRssList().isEmpty());
        // After the third toggle the subscribed list holds exactly one entry, so the repeated
        // subscribe does not add source 402 twice.
        assertEquals(1, manager.get().categories.get(0).getRssList().size());

        a.listView.performItemClick(null, 1, 1); // first row under the header
        assertEquals(a.newsList.get(0).getId(), shadowOf(a).getNextStartedActivity().getStringExtra("content_id"));
    }
}
