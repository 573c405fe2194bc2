package com.alnedex.se.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alnedex.AppTest;
import com.alnedex.se.ZZSDKManager;
import com.alnedex.se.config.AppCredentials;
import com.alnedex.se.callback.ZZReuqestListener;
import com.alnedex.se.model.ZZCommonParams;
import com.alnedex.se.model.ZZNews;
import com.alnedex.se.model.ZZNewsinfo;
import com.alnedex.se.model.type.ContentType;
import com.alnedex.se.model.type.DisplayType;
import com.alnedex.se.model.type.LinkType;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

public class ZZReportAgentTest extends AppTest {
    private static final int TECH = 0x010108;
    private final Context ctx = RuntimeEnvironment.getApplication();
    /** Ids unique to this run: the duplicate filter outlives a test. */
    private final String id = "r" + System.nanoTime();

    /** A list answer gives the upack that reports need, as in the app. */
    @Before
    public void loadList() {
        waitFor("uid", () -> ZZCommonParams.uid != null);
        ZZSDKManager.listRefresh(ctx, TECH, 2, new ContentType[]{ContentType.NEWS}, new DisplayType[]{DisplayType.IMG_SINGLE},
                new LinkType[]{LinkType.NATIVE}, new ZZReuqestListener<ZZNews<ZZNewsinfo>>() {
                    public void onSuccess(ZZNews<ZZNewsinfo> r, boolean reset) {
                    }

                    public void onFailure(String msg) {
                    }
                });
        waitFor("upack", () -> ZZCommonParams.upack != null);
    }

    private static JsonObject event(int eventId, String contentId) {
        for (JsonObject e : StandInServer.reports()) {
            if (e.has("event_id") && e.get("event_id").getAsInt() == eventId && (contentId == null || contentId.equals(e.has("content_id") ? e.get("content_id").getAsString() : null))) {
                return e;
            }
        }
        return null;
    }

    @Test
    public void clickDetailExitAndListExitSendDecodedEvents() {
        ZZReportAgent.onListEnter(ctx, TECH);
        ZZReportAgent.onItemShow(ctx, TECH, id, "cp1", 1000L, null, null);
        ZZReportAgent.onItemClick(ctx, TECH, id, "cp1", null, null);
        waitFor("show and click", () -> event(2, id) != null && event(3, id) != null);
        assertEquals("cp1", event(3, id).get("cpack").getAsString());
        assertEquals(ZZCommonParams.intToHexString(TECH), event(2, id).get("scenario").getAsString());
        ZZReportAgent.onDetailEnter(ctx, TECH, id);
        ZZReportAgent.onDetailExit(ctx, TECH, id, "cp1", null, null);
        waitFor("detail", () -> event(4, id) != null);
        ZZReportAgent.onListExit(ctx, TECH);
        waitFor("list", () -> event(1, null) != null);
        // sent show and click rows are kept as 3 for de-duplication; list and detail rows are gone
        waitFor("rows settled", () -> EventCache.getInstance(ctx).getItemClickEvents(3).size() == 1);
        assertTrue(EventCache.getInstance(ctx).getDetailEvents(1).isEmpty());
        assertEquals(0, EventCache.getInstance(ctx).countUnsent(0));
    }

    @Test
    public void thirtyUnsentRowsSendWithoutAClick() {
        for (int i = 0; i < 30; i++) {
            ZZReportAgent.onItemShow(ctx, TECH, id + "-" + i, "cp", 1000L, null, null);
        }
        waitFor("30 shows", () -> event(2, id + "-29") != null);
    }

    @Test
    public void aRefusedReportPutsItsRowsBackForTheNextRound() {
        String key = AppCredentials.appKey;
        AppCredentials.appKey = "000102030405060708090a0b0c0d0e0f"; // the stand-in can't decode it
        try {
            ZZReportAgent.onItemClick(ctx, TECH, id, "cp1", null, null);
            waitFor("row back to 0", () -> !StandInServer.requests("report").isEmpty()
                    && EventCache.getInstance(ctx).getItemClickEvents(0).size() == 1);
        } finally {
            AppCredentials.appKey = key;
        }
        ZZReportAgent.onItemClick(ctx, TECH, id + "b", "cp1", null, null);
        waitFor("both clicks", () -> event(3, id) != null && event(3, id + "b") != null);
    }
}
