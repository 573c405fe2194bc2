/*
 * Drives the main screen's tab at index 2 while nothing is subscribed. It waits for the
 * recommended grid to fill and checks that the manager link starts RssManagerActivity. It then
 * subscribes from the first grid tile and waits for the subscribed feed to replace the grid. Views
 * and the parameters StandInServer recorded for ht_usou and ht_qasi are both checked, so the first
 * tile in the reply must carry source id 101.
 */
package com.alnedex.basics.main.channel2;

import static com.alnedex.basics.main.ui.MainActivityTest.launch;
import static com.alnedex.basics.main.ui.MainActivityTest.list;
import static com.alnedex.basics.main.ui.MainActivityTest.select;
import static com.alnedex.basics.main.ui.MainActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alnedex.AppTest;
import com.alnedex.basics.R;
import com.alnedex.basics.main.ui.MainActivity;
import com.alnedex.basics.rss.ui.RssManagerActivity;

import org.junit.Test;

import standin.StandInServer;

/** The Subscriptions tab: with none the recommended grid, then the subscribed feed. */
public class RssChannelFragmentTest extends AppTest {

    @Test
    public void recommendedGridSubscribesThenTheSubscribedFeedShows() {
        MainActivity a = launch();
        RssChannelFragment f = (RssChannelFragment) select(a, 2);
        GridView grid = (GridView) f.getView().findViewById(R.id.default_rss_grid);
        // The grid fills asynchronously, so the wait needs both visibility and at least one child
        // before getChildAt(0) is read below.
        waitFor("the recommended grid", () -> grid.isShown() && grid.getChildCount() > 0);
        assertTrue(texts(grid).contains("科技日报"));
        f.getView().findViewById(R.id.rss_manager_layout).performClick();
        // getNextStartedActivity takes the recorded intent off the queue, so only starts made
        // after this line remain to be read.
        assertEquals(RssManagerActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        TextView label = (TextView) grid.getChildAt(0).findViewById(R.id.default_rss_book_label);
        label.performClick();
        // The label switching to the subscribed string shows that the ht_usou reply has come back;
        // issub "1" marks a subscribe rather than a cancel.
        waitFor("ht_usou", () -> label.isShown() && label.getText().toString().equals(a.getString(R.string.rss_subed_label)));
        assertEquals("101", StandInServer.requests("ht_usou").get(0).get("id"));
        assertEquals("1", StandInServer.requests("ht_usou").get(0).get("issub"));
        // After the subscribe, the fragment loads source 101's items through ht_qasi and hides the
        // whole recommended layout.
        waitFor("the subscribed feed", () -> list(f).isShown() && texts(list(f)).contains("新款折叠屏手机发布"));
        assertEquals("101", StandInServer.requests("ht_qasi").get(0).get("rss"));
        assertEquals(View.GONE, f.getView().findViewById(R.id.default_rss_layout).getVisibility());
    }
}
