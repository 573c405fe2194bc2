/*
 * Registers two share apps with Robolectric's package manager, opens the detail screen, follows
 * its share icon to the share grid and checks what each grid cell does. installShareApps must run
 * before the grid opens so that the grid can find both apps. openShare builds a fresh grid from
 * the same Intent for each tap, because a tap finishes the grid. The WeChat cells are checked
 * through WXAPIFactory's recorded request list, and the QQ cell through the next activity the grid
 * starts.
 */
package com.alnedex.basics.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.GridView;

import com.alnedex.AppTest;
import com.alnedex.basics.R;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The share grid as the detail screen's share icon opens it, with WeChat and QQ installed. */
public class FlowShareActivityTest extends AppTest {

    /**
     * The nonLocalizedLabel gives the package a fixed display label without needing any string
     * resource.
     */
    static ApplicationInfo app(String pkg, String label) {
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = pkg;
        info.nonLocalizedLabel = label;
        return info;
    }

    /**
     * WeChat is installed only as a package, while QQ is registered as a resolver for a plain-text
     * ACTION_SEND, so the two are found through different package manager lookups.
     */
    static void installShareApps() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = app("com.tencent.mm", "微信");
        shadowOf(pm).installPackage(wechat);
        ResolveInfo qq = new ResolveInfo();
        qq.activityInfo = new ActivityInfo();
        qq.activityInfo.packageName = "com.tencent.mobileqq";
        qq.activityInfo.name = "com.tencent.mobileqq.activity.JumpActivity";
        qq.activityInfo.applicationInfo = app("com.tencent.mobileqq", "QQ");
        // For the QQ entry to be returned, this Intent must match the one the grid resolves:
        // action, default category and text/plain type.
        Intent send = new Intent(Intent.ACTION_SEND, null).addCategory(Intent.CATEGORY_DEFAULT).setType("text/plain");
        shadowOf(pm).addResolveInfoForIntent(send, qq);
    }

    static FlowShareActivity openShare(Intent open) {
        // setup() takes the activity through create, start and resume, so the grid already has its
        // adapter when the activity is returned.
        return Robolectric.buildActivity(FlowShareActivity.class, open).setup().get();
    }

    @Test
    public void shareToWeChatSessionTimelineAndOtherApps() throws Exception {
        installShareApps();
        NewsDetailWebViewActivity detail = NewsDetailWebViewActivityTest.openDetail();
        detail.findViewById(R.id.detail_share_iv).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        String url = StandInServer.baseUrl() + "article/1001.html";
        // The list is static and shared, so clearing it here keeps requests made earlier from
        // being counted below.
        WXAPIFactory.sentRequests.clear();

        FlowShareActivity grid = openShare(open);
        GridView cells = grid.findViewById(R.id.share_grid_gv);
        assertEquals(3, cells.getAdapter().getCount());
        // QQ goes first, then WeChat and its timeline
        cells.performItemClick(null, 1, 1);
        // The tap on position 1, the WeChat session cell, finishes the grid, so the next tap is
        // made on a newly built grid.
        assertTrue(grid.isFinishing());
        // onItemClick is called directly rather than through the GridView; position 2 is the
        // timeline cell.
        openShare(open).onItemClick(null, null, 2, 2);
        // Each tap adds one request in tap order: index 0 comes from position 1 and index 1 from
        // position 2.
        assertEquals(2, WXAPIFactory.sentRequests.size());
        SendMessageToWX.Req session = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, session.scene);
        assertEquals(url, ((WXWebpageObject) session.message.mediaObject).webpageUrl);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) WXAPIFactory.sentRequests.get(1)).scene);

        FlowShareActivity qqGrid = openShare(open);
        // Position 0 is QQ, which starts an activity instead of adding a WeChat request.
        qqGrid.onItemClick(null, null, 0, 0);
        Intent sent = shadowOf(qqGrid).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mobileqq.activity.JumpActivity", sent.getComponent().getClassName());
        // Only checks that the URL appears somewhere in the shared text, not that the text equals
        // it.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(url));
    }
}
