/*
 * Tests the favourites screen against StandInServer. openWith collects the first count ids through
 * CollectionManager, syncs them, and waits until the server holds that many before building
 * CollectionActivity. One test pages 12 favourites 10 at a time by scrolling, opens a detail, then
 * selects all and deletes; the server list empties only after the screen finishes. The other test
 * enters edit mode by long press and checks that cancelling keeps every item. It also checks that
 * back leaves edit mode without closing the screen.
 */
package com.alnedex.basics.collection.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.alnedex.AppTest;
import com.alnedex.basics.R;
import com.alnedex.basics.collection.request.CollectionManager;
import com.alnedex.se.model.FlowNewsinfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

public class CollectionActivityTest extends AppTest {

    /** Collects news as the detail screen does (ht_ucoll), then the favourites screen pages them. */
    private static final String[] IDS = {"1001", "1002", "1003", "1004", "1005", "1006", "2001", "2002", "2003", "2004", "2005", "3001"};

    /**
     * count must not exceed IDS.length (12); ids are taken in array order.
     */
    private ActivityController<CollectionActivity> openWith(int count) {
        CollectionManager manager = CollectionManager.getInstance(RuntimeEnvironment.getApplication());
        for (int i = 0; i < count; i++) {
            FlowNewsinfo info = new FlowNewsinfo();
            info.setId(IDS[i]);
            manager.collectNews(info, RuntimeEnvironment.getApplication());
        }
        // The test waits for the server count after syncSaveToNet, so the screen opens with all
        // count items already stored there.
        manager.syncSaveToNet(RuntimeEnvironment.getApplication());
        waitFor("ht_ucoll", () -> StandInServer.favourites().size() == count);
        ActivityController<CollectionActivity> c = Robolectric.buildActivity(CollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CollectionActivity.class)).setup();
        // The first page arrives after setup; a count above zero means it has loaded.
        waitFor("first page", () -> c.get().manager.getNewsCount() > 0);
        return c;
    }

    @Test
    public void favouritesPageOpenSelectAllAndDeleteSynced() {
        ActivityController<CollectionActivity> c = openWith(12);
        CollectionActivity a = c.get();
        assertEquals(10, a.manager.getNewsCount());
        // The last id collected, 3001, is expected at row 0.
        assertEquals("3001", a.manager.getNewsAt(0).getId());
        a.listView.setSelection(0);
        // Scrolls in 30-pixel steps, at most 60 times, until the count moves off 10. waitFor with
        // an always-true condition just runs the main looper once between steps.
        for (int i = 0; i < 60 && a.manager.getNewsCount() == 10; i++) {
            a.listView.scrollListBy(30); // the user scrolls down to the last row
            waitFor("scroll", () -> true);
        }
        waitFor("second page", () -> a.manager.getNewsCount() == 12);
        // The second ht_qcoll request (index 1) asked for page 2.
        assertEquals("2", StandInServer.requests("ht_qcoll").get(1).get("pgn"));

        a.listView.performItemClick(a.listView.getChildAt(0), 0, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        // The content_id extra carries the id of the clicked row.
        assertEquals("3001", detail.getStringExtra("content_id"));

        a.editButton.performClick();
        assertTrue(a.editMode);
        a.selectAllButton.performClick();
        a.findViewById(R.id.news_myfavorite_delete_container).performClick();
        // negativeButton confirms the delete here and empties the list; in the other test
        // positiveButton keeps all three.
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        assertEquals(0, a.manager.getNewsCount());
        assertEquals(12, StandInServer.favourites().size()); // synced on leaving the screen
        a.finish();
        // finish() is what sends the deletion, so the server list empties only after it.
        waitFor("ht_dcoll", () -> StandInServer.favourites().isEmpty());
    }

    @Test
    public void longPressSelectsTheRowAndCancelOrBackKeepAll() {
        CollectionActivity a = openWith(3).get();
        // The long press at position 1 both enters edit mode and selects that row, id 1002.
        a.listView.getOnItemLongClickListener().onItemLongClick(a.listView, a.listView.getChildAt(1), 1, 1);
        assertTrue(a.editMode);
        assertTrue(a.manager.isSelected("1002"));
        a.listView.performItemClick(a.listView.getChildAt(1), 1, 1); // the long press's own click: dropped
        a.listView.performItemClick(a.listView.getChildAt(2), 2, 2);
        // The delete label counts selections: rows 1 and 2 selected give 删除(2).
        assertEquals("删除(2)", ((TextView) a.findViewById(R.id.news_myfavorite_delete)).getText().toString());
        a.findViewById(R.id.news_myfavorite_delete_container).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertEquals(3, a.manager.getNewsCount());
        // In edit mode the back key only leaves edit mode, and the activity keeps running.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(a.editMode);
        assertFalse(a.isFinishing());
        a.finish();
    }
}
