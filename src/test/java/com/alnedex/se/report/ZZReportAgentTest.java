/*
 * Tests that ZZReportAgent's list, show, click and detail events reach StandInServer decoded, with
 * one row per event. It also checks that a batch goes out after a click, after thirty pending
 * rows, and again after a refused send. loadList() waits for the uid and runs a list refresh so
 * that ZZCommonParams holds the upack that reports need. count() and event() scan every report
 * StandInServer has decoded, matching on event_id and content_id. The event ids asserted are 1 for
 * list, 2 for show, 3 for click and 4 for detail.
 */
package com.alnedex.se.report;

import static org.junit.Assert.assertEquals;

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

import java.util.Arrays;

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
        // The uid comes from the app's start, so this waits for it before asking for the list.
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

    private static int count(int eventId, String contentId) {
        int n = 0;
        // A null contentId matches any content, and reports without an event_id are skipped.
        for (JsonObject e : StandInServer.reports()) {
            if (e.has("event_id") && e.get("event_id").getAsInt() == eventId
                    && (contentId == null || e.has("content_id") && contentId.equals(e.get("content_id").getAsString()))) {
                n++;
            }
        }
        return n;
    }

    private static JsonObject event(int eventId, String contentId) {
        // Returns the first matching report, or null when none has arrived yet; the waits below
        // rely on that null.
        for (JsonObject e : StandInServer.reports()) {
            if (e.has("event_id") && e.get("event_id").getAsInt() == eventId && contentId.equals(e.get("content_id").getAsString())) {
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
        // Both the show and the click must arrive after the click is reported.
        waitFor("show and click", () -> event(2, id) != null && event(3, id) != null);
        assertEquals("cp1", event(3, id).get("cpack").getAsString());
        // The scenario goes out as the hex string of the number passed in.
        assertEquals(ZZCommonParams.intToHexString(TECH), event(2, id).get("scenario").getAsString());
        ZZReportAgent.onDetailEnter(ctx, TECH, id);
        ZZReportAgent.onDetailExit(ctx, TECH, id, "cp1", null, null);
        waitFor("detail", () -> event(4, id) != null);
        ZZReportAgent.onListExit(ctx, TECH);
        waitFor("list", () -> count(1, null) > 0);
        // a later round sends only the new click: the sent rows were cleaned up
        ZZReportAgent.onItemClick(ctx, TECH, id + "b", "cp2", null, null);
        waitFor("next click", () -> count(3, id + "b") == 1);
        // Each event arrived exactly once, so the rows sent in the first round were not sent again
        // with the later click.
        assertEquals(Arrays.asList(1, 1, 1, 1), Arrays.asList(count(1, null), count(2, id), count(3, id), count(4, id)));
    }

    @Test
    public void thirtyUnsentRowsSendWithoutAClick() {
        for (int i = 0; i < 30; i++) {
            // Only shows are reported here, with no click, so reaching thirty rows must trigger
            // the send by itself.
            ZZReportAgent.onItemShow(ctx, TECH, id + "-" + i, "cp", 1000L, null, null);
        }
        // The last of the thirty arriving once shows that the batch went out.
        waitFor("30 shows", () -> count(2, id + "-29") == 1);
    }

    @Test
    public void aRefusedReportIsSentAgainInTheNextRound() {
        String key = AppCredentials.appKey;
        AppCredentials.appKey = "009e604a6e419cd6a010ed980eea3d8a"; // the stand-in can't decode it
        try {
            ZZReportAgent.onItemClick(ctx, TECH, id, "cp1", null, null);
            // Waiting for a recorded report request ensures the refused attempt happened before
            // the key is put back.
            waitFor("refused", () -> !StandInServer.requests("report").isEmpty());
        } finally {
            // Restored in the finally block so that later tests send with the usual key, even if
            // the wait fails.
            AppCredentials.appKey = key;
        }
        ZZReportAgent.onItemClick(ctx, TECH, id + "b", "cp1", null, null);
        // The first click, refused earlier, arrives once along with the second round.
        waitFor("both clicks", () -> count(3, id) == 1 && count(3, id + "b") == 1);
    }
}
