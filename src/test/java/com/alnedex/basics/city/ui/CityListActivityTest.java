/*
 * Exercises the city picker opened from the Local tab's city name. open() builds the picker from
 * the started intent and waits for the list. search() types into the search box and reads the
 * activity's searchResults. One test checks matches by characters, full pinyin and initials, the
 * empty view, and that a left-then-right drag does not move the page. The other test picks a city
 * and then the current one. After each pick it checks the Local tab's news and the city sent in
 * the latest ht_wea request.
 */
package com.alnedex.basics.city.ui;

import static com.alnedex.basics.main.ui.MainActivityTest.launch;
import static com.alnedex.basics.main.ui.MainActivityTest.list;
import static com.alnedex.basics.main.ui.MainActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.alnedex.AppTest;
import com.alnedex.basics.R;
import com.alnedex.basics.city.model.CityItem;
import com.alnedex.basics.main.channel2.ChannelFragment3Test;
import com.alnedex.basics.main.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.StandInServer;

/** The city picker as the Local tab's city name opens it. */
public class CityListActivityTest extends AppTest {

    static CityListActivity open(MainActivity a, Fragment local) {
        local.getView().findViewById(R.id.weather_city).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        CityListActivity c = Robolectric.buildActivity(CityListActivity.class, picker).setup().get();
        // getAdapter() can still be null right after setup, so it is checked before getCount().
        waitFor("the city list", () -> c.listView.getAdapter() != null && c.listView.getAdapter().getCount() >= 44);
        return c;
    }

    static List<String> search(CityListActivity c, String query) {
        c.searchResults = new ArrayList<>(); // the search task hands in its own list when done
        c.searchInput.setText(query);
        // The wait needs search mode and a non-empty list. Because searchResults was just replaced
        // with an empty list, results from an earlier query cannot end it.
        waitFor("results for " + query, () -> c.searchMode && !c.searchResults.isEmpty());
        List<String> names = new ArrayList<>();
        for (CityItem city : c.searchResults) {
            names.add(city.getCity_name());
        }
        return names;
    }

    /** Moves left past the slop, then right, and gives how far the page was dragged. */
    static int swipeLeftThenRight(CityListActivity c) {
        ViewGroup decor = (ViewGroup) c.getWindow().getDecorView();
        float y = decor.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The finger goes down at x=150, moves left to 100, turns back to 110, then goes on to 200
        // and 250, ten milliseconds apart.
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, y, 0));
        float[] moves = {100, 110, 200, 250};
        for (int i = 0; i < moves.length; i++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * (i + 1), MotionEvent.ACTION_MOVE, moves[i], y, 0));
        }
        // The scrollX of the decor's first grandchild is taken as the drag offset. It is read
        // before ACTION_UP, so any settling after the release cannot hide a drag.
        int dragged = ((ViewGroup) decor.getChildAt(0)).getChildAt(0).getScrollX();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 250, y, 0));
        return dragged;
    }

    @Test
    public void searchByNamePinyinAndInitials() {
        MainActivity a = launch();
        CityListActivity c = open(a, ChannelFragment3Test.local(a));
        assertTrue(search(c, "广州").contains("广州"));
        assertTrue(search(c, "guangzhou").contains("广州"));
        assertTrue(search(c, "gz").contains("广州"));
        assertTrue(search(c, "xiamen").contains("厦门")); // 厦 read as in the place name
        assertTrue(search(c, "xm").contains("厦门"));
        c.searchInput.setText("无此城市");
        // The shown empty view proves the no-result state, beyond the list merely being empty.
        waitFor("no results", () -> c.searchMode && c.searchResults.isEmpty() && c.findViewById(R.id.city_empty_view).isShown());
        // a move to the left that turns back right is not taken for a swipe back
        assertEquals(0, swipeLeftThenRight(c));
    }

    @Test
    public void pickedCityAndThenTheCurrentOneReloadTheLocalTab() {
        MainActivity a = launch();
        Fragment local = ChannelFragment3Test.local(a);
        CityListActivity c = open(a, local);
        search(c, "上海");
        // The position past the list headers is the first search row; a null view is passed, as
        // performItemClick allows.
        c.listView.performItemClick(null, c.listView.getHeaderViewsCount(), 0);
        // Picking a city finishes the picker at once.
        assertTrue(c.isFinishing());
        waitFor("Shanghai news", () -> texts(list(local)).contains("上海外滩灯光秀周末上演"));
        // Only the last recorded ht_wea request is checked, as the one made for the picked city.
        assertEquals("上海", StandInServer.requests("ht_wea").get(StandInServer.requests("ht_wea").size() - 1).get("city"));
        CityListActivity again = open(a, local);
        ((ViewGroup) again.listView.getChildAt(0)).getChildAt(0).performClick();
        // Clicking the first child of row 0 chooses the current city, which the test expects to
        // load 北京.
        waitFor("Beijing news", () -> texts(list(local)).contains("北京地铁新线开通试运营"));
        assertEquals("北京", StandInServer.requests("ht_wea").get(StandInServer.requests("ht_wea").size() - 1).get("city"));
    }
}
