/*
 * Tests the two-pane RSS manager: the left list picks a category and the right list shows its
 * sources, each row with a subscribe button. Category 0 is the subscribed list, filled from the
 * server's subscriptions; the others come from the full source list fetched with ht_qrss. That
 * request sends hash 0 the first time and a stored hash later. Every manager opened is destroyed
 * after each test.
 */
package com.alnedex.basics.rss.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alnedex.AppTest;
import com.alnedex.basics.R;
import com.alnedex.basics.rss.model.RssInfo;
import com.alnedex.basics.rss.model.SubOptionModel;
import com.alnedex.basics.rss.subscription.SourceManager;
import com.alnedex.se.callback.DownloadCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

public class RssManagerActivityTest extends AppTest {

    /**
     * A list because one test opens two managers, and each must be destroyed.
     */
    private final List<ActivityController<RssManagerActivity>> opened = new ArrayList<>();

    /** Destroying releases the shared SourceManager, which keeps the context it was made with. */
    @After
    public void close() {
        opened.forEach(ActivityController::destroy);
    }

    /** The manager as the Subscriptions tab's link opens it, once both lists have arrived. */
    private RssManagerActivity open() {
        opened.add(Robolectric.buildActivity(RssManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RssManagerActivity.class)).setup());
        RssManagerActivity a = opened.get(opened.size() - 1).get();
        waitFor("categories", () -> a.categoryState == 2 && a.infoState == 2);
        return a;
    }

    private static TextView rowButton(RssManagerActivity a, int row) {
        ListView list = a.findViewById(R.id.book_content_right_listview);
        // Waits until the row exists and its title matches infos at that row, so the returned
        // button belongs to the chosen category and not to rows left from the one shown before.
        waitFor("rows", () -> list.getChildCount() > row && a.infos.get(row).getName().contentEquals(
                ((TextView) list.getChildAt(row).findViewById(R.id.text_book_title)).getText()));
        return list.getChildAt(row).findViewById(R.id.tv_search_book_content);
    }

    private static void pickCategory(RssManagerActivity a, int position) {
        ListView types = a.findViewById(R.id.book_select_left_listview);
        // With a null view, position and id are both the category index the item-click listener
        // receives.
        types.performItemClick(null, position, position);
    }

    @Test
    public void categoriesSubscribeUnsubscribeAndOpenASource() {
        RssManagerActivity a = open();
        assertEquals(a.getString(R.string.sub_rss_label), a.categories.get(0).getName());
        assertEquals("科技", a.categories.get(1).getName());
        // Category 2's first source is id 201; its row button sends ht_usou with issub "1" and
        // then shows the subscribed label.
        pickCategory(a, 2);
        assertEquals(201, a.infos.get(0).getId()); // 体育
        rowButton(a, 0).performClick();
        waitFor("ht_usou", () -> StandInServer.subscriptions().contains(201));
        waitFor("subscribed label", () -> a.getString(R.string.book_selector_tv).contentEquals(rowButton(a, 0).getText()));
        assertEquals("1", StandInServer.requests("ht_usou").get(0).get("issub"));

        // Category 0 now lists only the one subscribed source, labelled with the cancel text;
        // clicking it sends issub "0".
        pickCategory(a, 0);
        assertEquals(1, a.infos.size());
        assertEquals(a.getString(R.string.book_cancel_selector_tv), rowButton(a, 0).getText().toString());
        rowButton(a, 0).performClick();
        waitFor("unsubscribed", () -> StandInServer.subscriptions().isEmpty());
        assertEquals("0", StandInServer.requests("ht_usou").get(1).get("issub"));

        ListView list = a.findViewById(R.id.book_content_right_listview);
        // The row for 201 stays listed after the cancel, and clicking it starts RssInfoActivity
        // with that RssInfo as a parcelable extra.
        list.performItemClick(null, 0, 0);
        Intent source = shadowOf(a).getNextStartedActivity();
        assertEquals(RssInfoActivity.class.getName(), source.getComponent().getClassName());
        assertEquals(201, ((RssInfo) source.getParcelableExtra("rss_info")).getId());
    }

    @Test
    public void serverSubscriptionsComeFirstAndTheSourceListIsReusedByHash() {
        // Subscribes to 301 before the manager opens, so the server already holds it and the
        // manager puts it first in category 0.
        SourceManager.getInstance(RuntimeEnvironment.getApplication()).addSub(new DownloadCallback<SubOptionModel>() {
            public void onSuccess(SubOptionModel result) {}
            public void onFailure(String msg) {}
        }, 301); // as the Subscriptions tab's recommended grid subscribes
        waitFor("ht_usou", () -> StandInServer.subscriptions().contains(301));
        RssManagerActivity a = open();
        assertEquals(301, a.categories.get(0).getRssList().get(0).getId());
        pickCategory(a, 3); // 财经
        // The first row of category 3 shows the subscribed label, taken from the server's
        // subscription set.
        assertEquals(a.getString(R.string.book_selector_tv), rowButton(a, 0).getText().toString());
        assertEquals("0", StandInServer.requests("ht_qrss").get(0).get("hash"));
        RssManagerActivity again = open(); // same hash in the reply: the kept all_rss.txt is used
        // The second manager sends the non-zero hash kept from the first reply, and it ends with
        // the same number of categories.
        assertTrue(Integer.parseInt(StandInServer.requests("ht_qrss").get(1).get("hash")) != 0);
        assertEquals(a.categories.size(), again.categories.size());
    }
}
