/*
 * Tests the static ZZSDKManager entry points for news lists, detail, related news, search and
 * settings against StandInServer. Got is the shared listener: it records the answer, the flag
 * passed with it, and any failure, and await() polls until one of them arrives. list() picks a
 * list call by operation code. lastSent() reads the parameters of the newest recorded request
 * without waiting, so it is only used after an awaited call. The expiry returned by list answers
 * is state that later calls read, which is why the order of refreshes matters. noUid() resets
 * UidManager and the static uid so that calls queue until a new uid arrives.
 */
package com.alnedex.se;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alnedex.AppTest;
import com.alnedex.se.biz.UidManager;
import com.alnedex.se.callback.ZZReuqestListener;
import com.alnedex.se.model.ZZCommonParams;
import com.alnedex.se.model.ZZNews;
import com.alnedex.se.model.ZZNewsDetail;
import com.alnedex.se.model.ZZNewsinfo;
import com.alnedex.se.model.type.ContentType;
import com.alnedex.se.model.type.DisplayType;
import com.alnedex.se.model.type.LinkType;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

public class ZZSDKManagerTest extends AppTest {
    /**
     * Passed as the scenario argument of every call in this class.
     */
    private static final int TECH = 0x010108;
    /**
     * The single accepted content, display and link types used for list calls; an empty array is
     * refused.
     */
    private static final ContentType[] CT = {ContentType.NEWS};
    private static final DisplayType[] DT = {DisplayType.IMG_SINGLE};
    private static final LinkType[] LT = {LinkType.NATIVE};
    private final Context ctx = RuntimeEnvironment.getApplication();

    static class Got<T> extends ZZReuqestListener<T> {
        T result;
        /**
         * The flag from onSuccess. It is true after a refresh and after a search page with more
         * results to come, and false after load-more and on the last search page.
         */
        boolean flag;
        String failure;

        @Override
        public void onSuccess(T r, boolean f) {
            result = r;
            flag = f;
        }

        @Override
        public void onFailure(String msg) {
            failure = msg;
        }

        /**
         * Returns once either a result or a failure is set, and fails the test with the message if
         * it was a failure. A success that carries a null result never ends the wait.
         */
        Got<T> await() {
            waitFor("an answer", () -> result != null || failure != null);
            assertEquals(null, failure);
            return this;
        }
    }

    /** Sends one list request the way op names it (3 refresh, 4 force, 2 more, else getNews with 3) and waits. */
    private Got<ZZNews<ZZNewsinfo>> list(int op) {
        Got<ZZNews<ZZNewsinfo>> got = new Got<>();
        if (op == 3) {
            ZZSDKManager.listRefresh(ctx, TECH, 4, CT, DT, LT, got);
        } else if (op == 4) {
            ZZSDKManager.listForceRefresh(ctx, TECH, 4, CT, DT, LT, got);
        } else if (op == 2) {
            ZZSDKManager.listLoadmore(ctx, TECH, 4, CT, DT, LT, got);
        } else {
            ZZSDKManager.getNews(ctx, TECH, 4, CT, DT, LT, got, 3);
        }
        return got.await();
    }

    /**
     * Reads the last entry without waiting, so it must follow an awaited call that hit this path.
     */
    private static String lastSent(String path, String key) {
        List<Map<String, String>> sent = StandInServer.requests(path);
        return sent.get(sent.size() - 1).get(key);
    }

    @Test
    public void newsListRefreshForceLoadMoreAndExpiry() {
        list(3); // the answer's t_expire_c sets the expiry
        Got<ZZNews<ZZNewsinfo>> refresh = list(3);
        assertEquals("3", lastSent("info/list", "operation"));
        assertEquals(4, refresh.result.size());
        assertTrue(refresh.flag);
        list(4);
        assertEquals("4", lastSent("info/list", "operation"));
        Got<ZZNews<ZZNewsinfo>> more = list(2);
        assertEquals("2", lastSent("info/list", "operation"));
        assertEquals(4, more.result.size());
        // Load-more reports false, where a refresh reports true.
        assertFalse(more.flag);
        // The next answer carries a zero expiry, so after the list(3) below the stored expiry has
        // already passed.
        StandInServer.setExpireSeconds(0);
        list(3);
        list(0); // getNews asks for 3; the expiry passed makes it 1
        assertEquals("1", lastSent("info/list", "operation"));
    }

    @Test
    public void newsDetailAndRelatedNews() {
        Got<ZZNewsDetail> detail = new Got<>();
        ZZSDKManager.getNewsDetail(ctx, TECH, "1001", detail);
        detail.await();
        // The cpack echoes the requested id, which the uid test below uses to tell the two answers
        // apart.
        assertEquals("200", detail.result.getCode());
        assertEquals("cp1001", detail.result.getCpack());
        assertFalse(detail.result.getDetailContents().isEmpty());
        Got<ZZNews<ZZNewsinfo>> related = new Got<>();
        ZZSDKManager.getNewsDetailRelevant(ctx, TECH, "1001", CT, DT, LT, related);
        related.await();
        assertEquals(5, related.result.size());
        for (ZZNewsinfo info : related.result) {
            // Related news must leave out the article it relates to.
            assertFalse("1001".equals(info.getContent_id()));
        }
    }

    @Test
    public void searchPagesByOffsetUntilNoMore() {
        Got<ZZNews<ZZNewsinfo>> first = new Got<>();
        ZZSDKManager.getSearchNews(ctx, TECH, "手机", 2, 0, CT, DT, LT, first);
        first.await();
        assertEquals(2, first.result.size());
        // Two items at offset 0 with a third still left means more pages exist. At offset 2 only
        // one remains, and the flag turns false.
        assertTrue(first.flag);
        Got<ZZNews<ZZNewsinfo>> last = new Got<>();
        ZZSDKManager.getSearchNews(ctx, TECH, "手机", 2, 2, CT, DT, LT, last);
        last.await();
        assertEquals(1, last.result.size());
        assertFalse(last.flag);
        assertTrue(last.result.get(0).getTitle().contains("手机"));
    }

    @Test
    public void setAppLanGoesOutAndOnExitClearsTheExpiry() {
        list(3);
        ZZSDKManager.setAppLan("fr_FR");
        // onExit clears the stored expiry, so the next refresh goes out as operation 1, and the
        // language set before it goes out as app_lan.
        ZZSDKManager.onExit(ctx);
        list(3);
        assertEquals("fr_FR", lastSent("info/list", "app_lan"));
        assertEquals("1", lastSent("info/list", "operation"));
    }

    @Test
    public void emptyInputsAreRefused() {
        // Empty or null credentials, an empty search keyword and an empty type array all throw at
        // call time.
        assertThrows(RuntimeException.class, () -> ZZSDKManager.init(ctx, "1", "2", "", "secret"));
        assertThrows(RuntimeException.class, () -> ZZSDKManager.init(ctx, "1", "2", "key", null));
        assertThrows(RuntimeException.class, () -> ZZSDKManager.getSearchNews(ctx, TECH, "", 2, 0, CT, DT, LT, new Got<>()));
        assertThrows(RuntimeException.class, () -> ZZSDKManager.listRefresh(ctx, TECH, 4, new ContentType[0], DT, LT, new Got<>()));
    }

    /**
     * Drops the uid. A test that ended before its start's uid answer was delivered leaves UidManager
     * marked as requesting (Robolectric drops the pending main-looper delivery), so that is undone too.
     */
    static void noUid(Context ctx) throws Exception {
        // The field is private, so reflection clears it on the UidManager instance before the uid
        // itself is dropped.
        Field requesting = UidManager.class.getDeclaredField("requesting");
        requesting.setAccessible(true);
        requesting.setBoolean(UidManager.getInstance(ctx), false);
        ZZCommonParams.uid = null;
    }

    @Test
    public void callsWaitingForTheUidEachKeepTheirOwnCallback() throws Exception {
        noUid(ctx);
        Got<ZZNewsDetail> first = new Got<>();
        Got<ZZNewsDetail> second = new Got<>();
        // Both calls start before a uid exists, and each must get the detail for its own id.
        ZZSDKManager.getNewsDetail(ctx, TECH, "1001", first);
        ZZSDKManager.getNewsDetail(ctx, TECH, "1002", second);
        assertEquals("cp1001", first.await().result.getCpack());
        assertEquals("cp1002", second.await().result.getCpack());
    }
}
