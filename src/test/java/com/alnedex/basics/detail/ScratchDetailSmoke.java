package com.alnedex.basics.detail;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnedex.AppTest;
import com.alnedex.basics.comment.ui.MoreCommentActivity;
import com.alnedex.basics.detail.ui.FlowShareActivity;
import com.alnedex.basics.detail.ui.NewsDetailWebViewActivity;
import com.alnedex.basics.web.WebActivity;
import com.alnedex.basics.wxapi.WXEntryActivity;
import com.alnedex.se.model.FlowNewsinfo;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScratchDetailSmoke extends AppTest {

    static void texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("  T: " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i));
    }

    @Test
    public void detail() throws Exception {
        Intent i = new Intent().putExtra("scenario", 0x1).putExtra("content_id", "1001").putExtra("content_type", "1")
                .putExtra("cpack", "cp").putExtra("url", "http://127.0.0.1:18080/article/1").putExtra("link_type", 2)
                .putExtra("content_title", "T").putExtra("content_src", "S").putExtra("content_time", "1700000000");
        NewsDetailWebViewActivity a = Robolectric.buildActivity(NewsDetailWebViewActivity.class, i).setup().get();
        long end = System.currentTimeMillis() + 4000;
        waitFor("settle", () -> System.currentTimeMillis() > end);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        long end2 = System.currentTimeMillis() + 2000;
        waitFor("comments", () -> System.currentTimeMillis() > end2);
        System.out.println("DETAIL:");
        texts(a.getWindow().getDecorView());
        for (String p : new String[]{"info/detail","info/relevant","ht_qcommh","sdkPullAds.do"}) System.out.println("REQ " + p + " " + standin.StandInServer.requests(p).size());
        android.widget.ListView cl = a.findViewById(com.alnedex.basics.R.id.mCommentList);
        System.out.println("comment rows " + cl.getChildCount() + " adapter " + (cl.getAdapter() == null ? 0 : cl.getAdapter().getCount()));
        View row = cl.getAdapter().getView(1, null, cl); texts(row); row.performClick();
        Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        System.out.println("next " + (next == null ? null : next.getComponent() + " " + next.getExtras().keySet()));
    }

    @Test
    public void more() throws Exception {
        FlowNewsinfo n = new FlowNewsinfo();
        n.setId("1001"); n.setType(1); n.setTitle("T"); n.setSrc("S");
        Intent i = new Intent().putExtra("extra_info", n).putExtra("comm_count", 3).putExtra("is_comm", 0);
        MoreCommentActivity a = Robolectric.buildActivity(MoreCommentActivity.class, i).setup().get();
        long end = System.currentTimeMillis() + 3000;
        waitFor("settle", () -> System.currentTimeMillis() > end);
        System.out.println("MORE:");
        texts(a.getWindow().getDecorView());
    }

    @Test
    public void shareWebWx() throws Exception {
        Intent i = new Intent().putExtra("share_title", "T").putExtra("share_url", "http://x/");
        FlowShareActivity a = Robolectric.buildActivity(FlowShareActivity.class, i).setup().get();
        System.out.println("SHARE:");
        texts(a.getWindow().getDecorView());
        WebActivity w = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", "http://127.0.0.1:18080/").putExtra("title", "W")).setup().get();
        System.out.println("WEB:");
        texts(w.getWindow().getDecorView());
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("_wxapi_baseresp_errcode", 0)).setup();
    }
}
