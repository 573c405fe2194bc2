/*
 * Drives the channel manager from the main screen. The intent started by the add button is
 * captured and used to build the activity, and its subscribed grid is compared with the main
 * screen's tab titles. The test removes and re-adds a channel, drags one channel onto its
 * neighbour, then closes the manager. It then waits for the main screen's tabs to match the new
 * order. names and touch are package-visible helpers.
 */
package com.alnedex.basics.channel.ui;

import static com.alnedex.basics.main.ui.MainActivityTest.launch;
import static com.alnedex.basics.main.ui.MainActivityTest.titles;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.alnedex.AppTest;
import com.alnedex.basics.R;
import com.alnedex.basics.channel.adapter.SubChannelAdapter;
import com.alnedex.basics.main.ui.MainActivity;
import com.alnedex.se.model.Channel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The channel manager as the main screen's add button opens it. */
public class ChannelManagerActivityTest extends AppTest {

    /**
     * Reads the adapter items rather than the child views, so the list covers every item even if
     * not all of them are laid out.
     */
    static List<String> names(GridView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            out.add(((Channel) grid.getAdapter().getItem(i)).getName());
        }
        return out;
    }

    static void touch(View v, int action, View at) {
        long t = SystemClock.uptimeMillis();
        // The child's left and top are in the grid's coordinate space, so this point is the
        // child's centre as the grid sees it.
        float x = at.getLeft() + at.getWidth() / 2f, y = at.getTop() + at.getHeight() / 2f;
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
    }

    @Test
    public void removeAddAndDragRebuildTheTabsOnReturn() {
        MainActivity a = launch();
        a.findViewById(R.id.add).performClick();
        ChannelManagerActivity m = Robolectric.buildActivity(ChannelManagerActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        GridView sub = (GridView) m.findViewById(R.id.sub_channel_gridview);
        GridView unsub = (GridView) m.findViewById(R.id.un_sub_channel_gridview);
        // The grid fills after setup returns, so the test waits for at least 8 children before
        // comparing.
        waitFor("the channels", () -> sub.getChildCount() >= 8);
        assertEquals(titles(a), names(sub));

        // Removing 科技 at index 3 shifts the later channels up. After 科技 is re-added at the end, 体育
        // sits at index 3, which the drag below relies on.
        sub.getChildAt(3).findViewById(R.id.channel_delete_icon).performClick();
        waitFor("科技 removed", () -> !names(sub).contains("科技") && names(unsub).contains("科技"));
        unsub.getChildAt(names(unsub).indexOf("科技")).findViewById(R.id.channel_add_icon).performClick();
        waitFor("科技 added at the end", () -> names(sub).indexOf("科技") == names(sub).size() - 1);

        // long press 体育 (index 3) and drop it on 财经 (index 4)
        touch(sub, MotionEvent.ACTION_DOWN, sub.getChildAt(3));
        // The long-click listener is called directly after the ACTION_DOWN, on the same child at
        // position 3 (id 3), so the drag starts where the finger went down.
        sub.getOnItemLongClickListener().onItemLongClick(sub, sub.getChildAt(3), 3, 3);
        touch(sub, MotionEvent.ACTION_MOVE, sub.getChildAt(4));
        // The reorder happens on the ACTION_MOVE over index 4, before the finger is lifted;
        // ACTION_UP only completes the drop.
        waitFor("the reorder", () -> names(sub).indexOf("体育") == 4);
        touch(sub, MotionEvent.ACTION_UP, sub.getChildAt(4));
        // The order is captured after the drop, so the final check compares the tabs with what the
        // manager ended up showing.
        List<String> order = names(sub);

        // The action-bar menu icon leaves the manager, and the main screen must then rebuild its
        // tabs in this order.
        m.findViewById(R.id.actionbar_material_menu_icon_iv).performClick();
        waitFor("the tabs rebuilt", () -> titles(a).equals(order));
    }
}
