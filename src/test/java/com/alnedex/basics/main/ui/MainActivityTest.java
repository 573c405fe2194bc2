/*
 * Holds helpers that other screen tests import, plus tests of the main screen. launch starts the
 * activity and waits for the channel titles; select and tab move the ViewPager and return a page's
 * fragment. list, texts and field read views and private state. The tests cover the tab titles,
 * the sliding drawer opened by button and by swipe, the update badges, and the dot on the
 * subscriptions tab, checking both the views and the requests StandInServer recorded.
 */
package com.alnedex.basics.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnedex.AppTest;
import com.alnedex.basics.R;
import com.alnedex.basics.collection.ui.CollectionActivity;
import com.alnedex.basics.location.LocationHelper;
import com.alnedex.basics.location.LocationService;
import com.alnedex.basics.rss.model.NewCountResponse;
import com.alnedex.basics.rss.subscription.RssIdStore;
import com.alnedex.basics.rss.subscription.SourceManager;
import com.alnedex.basics.search.ui.SearchOnLineActivity;
import com.alnedex.basics.setting.ui.AppSettingActivity;
import com.alnedex.basics.slideanim.SlideAnimaionView;
import com.alnedex.basics.web.WebActivity;
import com.alnedex.se.callback.DownloadCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The main screen as the launcher starts it, against the stand-in server. */
public class MainActivityTest extends AppTest {

    /**
     * setup runs the activity through create, start and resume. The channel titles come from the
     * server afterwards, so the helper only returns once at least eight are present and select can
     * address any of them.
     */
    public static MainActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.alnedex.basics", MainActivity.class.getName());
        MainActivity a = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        waitFor("the channel tabs", () -> content(a).titles.size() >= 8);
        return a;
    }

    public static ContentView content(MainActivity a) {
        return (ContentView) a.findViewById(R.id.content_layout);
    }

    /**
     * Returns a copy, so a caller's list does not change when the view later rebuilds its titles.
     */
    public static List<String> titles(MainActivity a) {
        return new ArrayList<>(content(a).titles);
    }

    /**
     * setCurrentItem only queues the page change; idling the main looper runs the pending fragment
     * work so the returned fragment has a view.
     */
    public static Fragment select(MainActivity a, int i) {
        content(a).viewPager.setCurrentItem(i);
        shadowOf(a.getMainLooper()).idle();
        return content(a).pagerAdapter.getItem(i);
    }

    /** Selects the tab and waits for its list to show rows. */
    public static Fragment tab(MainActivity a, int i) {
        Fragment f = select(a, i);
        // The wait needs a view, an adapter holding more than two items and at least one laid-out
        // row, so that row texts can be read at once.
        waitFor("rows of tab " + i, () -> f.getView() != null && list(f).getAdapter() != null
                && list(f).getAdapter().getItemCount() > 2 && list(f).getChildCount() > 0);
        return f;
    }

    public static RecyclerView list(Fragment f) {
        return (RecyclerView) f.getView().findViewById(R.id.recyclerview);
    }

    /**
     * Joins the text of every TextView under v, depth first, one per line; for example, a group
     * holding TextViews "a" and "b" gives "a\nb\n". Unlike AppStart.printTexts it includes hidden
     * views and empty texts, so a contains check can match text that is not on screen.
     */
    public static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('\n');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    /**
     * getDeclaredField only finds a field declared on c itself, not one inherited, and throws
     * NoSuchFieldException for a wrong name.
     */
    public static Object field(Object o, Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void launcherShowsDrawerTabsFromTheServerAndTheFirstList() {
        MainActivity a = launch();
        assertTrue(a.findViewById(R.id.drawer_layout) instanceof SlideAnimaionView);
        assertEquals(Arrays.asList("推荐", "本地", "订阅", "科技", "体育", "财经", "娱乐", "军事"), content(a).titles);
        Fragment first = tab(a, 0);
        assertTrue(texts(list(first)).contains("新款折叠屏手机发布"));
    }

    /** Runs the location service the main screen started, as Android would. */
    public static void runLocationService() {
        // Pops started services until the LocationService one, dropping any started before it. If
        // none is left, getNextStartedService gives null and the getComponent call throws.
        Intent service;
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!LocationService.class.getName().equals(service.getComponent().getClassName()));
        // startCommand is called with flags 0 and startId 1, as the system's first start of the
        // service would pass.
        Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1);
        waitFor("the location", () -> LocationHelper.getInstance().getLocation() != null);
    }

    /**
     * Builds a horizontal drag: a down event at fromX at mid-height, ten moves 10 ms apart each
     * covering a tenth of the distance and dropping 1 px, then an up at 120 ms. For fromX 5 and
     * toX 800, the first move lands at 5 + 795 * 1 / 10 = 84.5.
     */
    static void swipe(View v, float fromX, float toX) {
        float y = v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, y + i, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, toX, y + 10, 0));
    }

    /**
     * Pauses 1.1 s of wall time before the click, then returns the next started activity's intent,
     * which is null if the click started nothing.
     */
    static Intent nextStarted(MainActivity a, View entry) {
        long quiet = System.currentTimeMillis() + 1100; // the drawer takes one click a second
        waitFor("the click throttle", () -> System.currentTimeMillis() > quiet);
        entry.performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void drawerOpensByButtonAndSwipeAndItsEntriesStartTheirScreens() {
        MainActivity a = launch();
        SlideAnimaionView slide = (SlideAnimaionView) a.findViewById(R.id.drawer_layout);
        // a drag from the left edge that turns back left settles, and later touches get through
        swipe(slide, 30, 2);
        waitFor("the drawer to settle closed", () -> !slide.isOpen() && !slide.isSliding());
        a.findViewById(R.id.menu).performClick();
        waitFor("the drawer to open", () -> slide.isOpen() && !slide.isSliding());
        // The search entry starts SearchOnLineActivity, and the drawer then closes by itself,
        // which the next wait checks before it is opened again by swipe.
        assertEquals(SearchOnLineActivity.class.getName(), nextStarted(a, a.findViewById(R.id.drawer_search)).getComponent().getClassName());
        waitFor("the drawer to close", () -> !slide.isOpen() && !slide.isSliding());
        // The swipe starts 5 px from the left edge and runs to 80% of the width, far enough for
        // the drawer to settle open.
        swipe(slide, 5, slide.getWidth() * 0.8f);
        waitFor("the drawer to open by swipe", () -> slide.isOpen() && !slide.isSliding());
        assertEquals(CollectionActivity.class.getName(), nextStarted(a, a.findViewById(R.id.drawer_collection_ly)).getComponent().getClassName());
        waitFor("the drawer to close", () -> !slide.isOpen() && !slide.isSliding());
        a.findViewById(R.id.menu).performClick();
        waitFor("the drawer to open", () -> slide.isOpen() && !slide.isSliding());
        assertEquals(AppSettingActivity.class.getName(), nextStarted(a, a.findViewById(R.id.drawer_setting_ly)).getComponent().getClassName());
        ViewGroup entrances = (ViewGroup) a.findViewById(R.id.drawer_activity_ly);
        // The entrance rows arrive from ht_getdyna with colu "slide", so they are only checked
        // after the settings entry has been clicked.
        waitFor("the drawer entrances", () -> texts(entrances).contains("每日一图"));
        assertTrue(StandInServer.requests("ht_getdyna").stream().anyMatch(p -> "slide".equals(p.get("colu"))));
        waitFor("the drawer to close", () -> !slide.isOpen() && !slide.isSliding());
        a.findViewById(R.id.menu).performClick();
        waitFor("the drawer to open", () -> slide.isOpen() && !slide.isSliding());
        // The first entrance starts WebActivity with a url extra that carries the same colu value.
        Intent web = nextStarted(a, entrances.getChildAt(0));
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("entrance-0.html?colu=slide"));
    }

    @Test
    public void backgroundUpdateCheckMarksMenuAndDrawer() {
        MainActivity a = launch();
        // Both badges show once the background update check (ht_cv) has answered; opening the menu
        // hides the one on the menu button.
        waitFor("the badges", () -> a.findViewById(R.id.main_red_cicle).getVisibility() == View.VISIBLE
                && a.findViewById(R.id.drawer_setting_red_cicle).getVisibility() == View.VISIBLE);
        assertFalse(StandInServer.requests("ht_cv").isEmpty());
        a.findViewById(R.id.menu).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.main_red_cicle).getVisibility());
    }

    @Test
    public void newSubscribedItemsMarkTheSubscriptionsTab() throws Exception {
        // Stores source 101 as subscribed before launch, so the startup new-count request has an
        // id to ask about.
        RssIdStore.addId(RuntimeEnvironment.getApplication(), 101);
        MainActivity a = launch();
        waitFor("ht_rssnew", () -> !StandInServer.requests("ht_rssnew").isEmpty());
        assertEquals("101", StandInServer.requests("ht_rssnew").get(0).get("rss"));
        // The tab's dot is read through the private rssMsgHint flag; any reflection failure is
        // rethrown as an AssertionError so the test fails.
        waitFor("the dot on the tab", () -> {
            try {
                return (Boolean) field(content(a).tabStrip, PagerSlidingTabStrip.class, "rssMsgHint");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // 体育周刊's items are all older than 2001, the newest seen: none is new
        NewCountResponse[] seen = new NewCountResponse[1];
        // Calls the new-count check directly with "2001" as the newest seen item and 201 as the
        // source. The one-element array lets the anonymous callback hand the result to the polling
        // predicate.
        SourceManager.getInstance(a).getRssMsgRemind(new DownloadCallback<NewCountResponse>() {
            public void onSuccess(NewCountResponse result) { seen[0] = result; }
            public void onFailure(String msg) {}
        }, "2001", "201");
        waitFor("ht_rssnew for 201", () -> seen[0] != null);
        assertEquals(0, seen[0].getNewCount());
    }
}
