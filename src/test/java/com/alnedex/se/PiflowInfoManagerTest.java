/*
 * Tests PiflowInfoManager's asynchronous calls for channels, banners, flows, subscriptions, UI
 * config and click or read reports against StandInServer. Each call takes a Got listener from
 * ZZSDKManagerTest, and the test blocks on await(). It then checks both the parsed answer and the
 * parameters recorded by lastSent(). The argument checks in rangeChecks throw at call time. The
 * last test clears the uid first, so that two calls wait together for a new one.
 */
package com.alnedex.se;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.ArrayMap;

import com.alnedex.AppTest;
import com.alnedex.se.ZZSDKManagerTest.Got;
import com.alnedex.se.config.Result;
import com.alnedex.se.model.BannerNews;
import com.alnedex.se.model.Channels;
import com.alnedex.se.model.FlowNews;
import com.alnedex.se.model.FlowNewsinfo;
import com.alnedex.se.model.rss.RssByType;
import com.alnedex.se.model.rss.RssInfo;
import com.alnedex.se.model.uiconfig.UiConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

public class PiflowInfoManagerTest extends AppTest {
    private final android.content.Context ctx = RuntimeEnvironment.getApplication();
    private final PiflowInfoManager manager = new PiflowInfoManager(ctx);

    /**
     * Waits until at least one request on the path is recorded, then returns the parameters of the
     * newest one, since earlier calls in the same test may have used the same path.
     */
    private static Map<String, String> lastSent(String path) {
        waitFor(path, () -> !StandInServer.requests(path).isEmpty());
        List<Map<String, String>> sent = StandInServer.requests(path);
        return sent.get(sent.size() - 1);
    }

    @Test
    public void channelListKeepsItsHash() {
        Got<Channels> list = new Got<>();
        manager.getChannelList(list, ctx);
        list.await();
        assertEquals(5, list.result.getChannels().size());
        // A zero hash could not show that the update call reuses the stored value.
        assertTrue(list.result.getChash() != 0);
        Got<Channels> update = new Got<>();
        manager.getChannelListUpdate(update, ctx);
        update.await();
        // The update request carries the first list's hash as its chash parameter.
        assertEquals(String.valueOf(list.result.getChash()), lastSent("ht_qcs").get("chash"));
    }

    @Test
    public void bannerNews() {
        Got<BannerNews> banner = new Got<>();
        manager.getBannerNews(banner, 2, 0);
        banner.await();
        assertEquals(2, banner.result.getNewsinfos().size());
        assertEquals("2", lastSent("qb").get("num"));
    }

    @Test
    public void channelFlowsFlowsAndNormalFlows() {
        Got<FlowNews> channel = new Got<>();
        // The second argument is the item count, and the third is the channel id that is sent as
        // "id".
        manager.getChannelFlows(channel, 3, 6, null);
        channel.await();
        assertEquals(3, channel.result.getNewsinfos().size());
        assertEquals("6", lastSent("qcn").get("id"));
        Got<FlowNews> flows = new Got<>();
        manager.getFlows(flows, 4, 0, 0);
        flows.await();
        assertEquals(4, flows.result.getNewsinfos().size());
        Got<FlowNews> normal = new Got<>();
        manager.getNormalFlows(normal, 5, null);
        normal.await();
        assertEquals(5, normal.result.getNewsinfos().size());
        // Normal flows go out with scenario "9".
        assertEquals("9", lastSent("qi").get("scenario"));
    }

    @Test
    public void oldRssCalls() {
        Got<Result> add = new Got<>();
        // Subscribes to source 101, which the next call must then return as the only subscription.
        manager.addOrDelete(add, 101, true);
        add.await();
        Got<List<Integer>> subs = new Got<>();
        manager.getSubsRss(subs);
        subs.await();
        assertEquals(Arrays.asList(101), subs.result);
        Got<FlowNews> all = new Got<>();
        manager.getAllRssInfoList(all, 10, 0, "101");
        all.await();
        assertFalse(all.result.getNewsinfos().isEmpty());
        Got<FlowNews> source = new Got<>();
        // Asks for source 102's articles; the id goes out on the qsi request.
        manager.getRssInfoList(ctx, source, 102, 10, "0");
        source.await();
        assertEquals("102", lastSent("qsi").get("id"));
        assertFalse(source.result.getNewsinfos().isEmpty());
        Got<ArrayMap<RssByType, ArrayList<RssInfo>>> infos = new Got<>();
        manager.getRssInfos(ctx, infos);
        infos.await();
        // The answer is grouped into four source types.
        assertEquals(4, infos.result.size());
    }

    @Test
    public void uiConfig() {
        Got<UiConfig> config = new Got<>();
        manager.getUiConfig(ctx, config);
        config.await();
        assertNotNull(lastSent("ht_sdkui").get("chash"));
    }

    @Test
    public void clickAndReadReportsReachTheServer() {
        // This report has no callback, so lastSent's wait is what detects it.
        manager.clickFunction(PiflowInfoManager.PAGE_A, "collect", "116.4", "39.9");
        assertTrue(lastSent("upfun").get("info").contains("collect"));
        Got<FlowNews> flows = new Got<>();
        manager.getNormalFlows(flows, 1, null);
        FlowNewsinfo read = flows.await().result.getNewsinfos().get(0);
        // Uses an item from a real answer so that its id can be found in the "info" parameter of
        // upr.
        manager.updateFlowRead(read, "116.4", "39.9");
        assertTrue(lastSent("upr").get("info").contains(String.valueOf(read.getId())));
        // This overload reports by content id and goes to ucl.
        manager.updateFlowRead("1001", 1);
        assertTrue(lastSent("ucl").get("info").contains("1001"));
    }

    @Test
    public void rangeChecks() {
        Got<FlowNews> flows = new Got<>();
        // Each case throws before any request is made: 6 banners, the other banner overload with
        // 0, 31 flows or normal flows, 0 channel items, an empty source list and an empty function
        // name. The counts 2, 3, 4 and 5 used in the tests above pass.
        assertThrows(RuntimeException.class, () -> manager.getBannerNews(new Got<>(), 6, 0));
        assertThrows(RuntimeException.class, () -> manager.getBannerNews(new Got<>(), 0, "1", "2", null, null, 0));
        assertThrows(RuntimeException.class, () -> manager.getFlows(flows, 31, 0, 0));
        assertThrows(RuntimeException.class, () -> manager.getChannelFlows(flows, 0, 6, null));
        assertThrows(RuntimeException.class, () -> manager.getNormalFlows(flows, 31, null));
        assertThrows(RuntimeException.class, () -> manager.getAllRssInfoList(flows, 10, 0, ""));
        assertThrows(RuntimeException.class, () -> manager.clickFunction(PiflowInfoManager.PAGE_A, "", "1", "2"));
    }

    @Test
    public void channelCallsWaitingForTheUidEachKeepTheirOwnCallback() throws Exception {
        // With no uid, both calls below are held until a uid answer arrives, and each must still
        // reach its own listener.
        ZZSDKManagerTest.noUid(ctx);
        Got<Channels> list = new Got<>();
        Got<FlowNews> flows = new Got<>();
        manager.getChannelList(list, ctx);
        manager.getChannelFlows(flows, 2, 9, null);
        assertEquals(5, list.await().result.getChannels().size());
        assertEquals(2, flows.await().result.getNewsinfos().size());
    }
}
