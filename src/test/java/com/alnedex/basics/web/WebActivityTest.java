/*
 * Robolectric tests of the in-app web page screen, opened with the intent that a news detail's top
 * banner starts. adPage() produces that intent, and menu() reaches views inside the popup that the
 * right button opens. One test follows load progress, back navigation through WebView history, and
 * closing. The other drives the popup's copy, refresh and open items around a pause and resume.
 * Every check rests on the shadow WebView's counters and its last loaded URL.
 */
package com.alnedex.basics.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.alnedex.AppTest;
import com.alnedex.basics.R;
import com.alnedex.basics.detail.ui.NewsDetailWebViewActivity;
import com.alnedex.basics.detail.ui.NewsDetailWebViewActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The web page screen as a detail ad opens it. */
public class WebActivityTest extends AppTest {

    static Intent adPage() throws Exception {
        NewsDetailWebViewActivity detail = NewsDetailWebViewActivityTest.openDetail();
        // The banner view only appears after the detail page's ad arrives, so clicking before this
        // wait would hit a null view.
        waitFor("the top banner", () -> detail.findViewById(R.id.news_detail_top_ad_img) != null);
        detail.findViewById(R.id.news_detail_top_ad_img).performClick();
        return shadowOf(detail).getNextStartedActivity();
    }

    /**
     * Expects the popup to be the latest one the application showed, and fails if it is not
     * showing.
     */
    static View menu(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    @Test
    public void pageBackAndClose() throws Exception {
        Intent open = adPage();
        WebActivity a = Robolectric.buildActivity(WebActivity.class, open).setup().get();
        WebView web = a.findViewById(R.id.webview);
        assertEquals(open.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        ProgressBar bar = a.findViewById(R.id.web_load);
        // Below 100, progress goes to the bar; at 100 the bar is hidden entirely.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
        // a link followed on the page
        shadowOf(web).pushEntryToHistory(open.getStringExtra("url"));
        shadowOf(web).pushEntryToHistory(open.getStringExtra("url") + "#more");
        a.findViewById(R.id.left_btn).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        View close = a.findViewById(R.id.close_tv);
        // After a back step inside the page, a close control appears so the user can leave at
        // once.
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(a.isFinishing());
        WebActivity b = Robolectric.buildActivity(WebActivity.class, open).setup().get();
        // A fresh screen has no history, so back finishes it.
        b.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(b.isFinishing());
    }

    @Test
    public void moreMenuRefreshCopyAndOpen() throws Exception {
        Intent open = adPage();
        String url = open.getStringExtra("url");
        // The controller is kept so the test can pause and resume this same activity.
        ActivityController<WebActivity> screen = Robolectric.buildActivity(WebActivity.class, open).setup();
        WebActivity a = screen.get();
        WebView web = a.findViewById(R.id.webview);
        a.findViewById(R.id.right_btn).performClick();
        menu(R.id.web_popwindow_copy).performClick();
        // Copy puts the URL from the launch intent on the clipboard.
        assertEquals(url, ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        web.loadUrl("about:blank");
        // leaving the screen and coming back keeps the page the user went to
        screen.pause().resume();
        // Resuming does not reload the launch URL over the page being shown.
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        a.findViewById(R.id.right_btn).performClick();
        menu(R.id.web_popwindow_refresh).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // Refresh reloads the current page rather than loading the launch URL again.
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        a.findViewById(R.id.right_btn).performClick();
        menu(R.id.web_popwindow_open).performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        // Open starts a view intent with the launch URL, even though the WebView now shows
        // about:blank.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
    }
}
