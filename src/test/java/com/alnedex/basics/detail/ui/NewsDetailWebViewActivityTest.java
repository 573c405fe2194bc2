package com.alnedex.basics.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnedex.AppTest;
import com.alnedex.basics.R;
import com.alnedex.basics.news.NewsHelper;
import com.alnedex.basics.setting.services.DownloadService;
import com.alnedex.basics.ui.FontSelectView;
import com.alnedex.basics.web.WebActivity;
import com.alnedex.se.model.ZZNewsinfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The news detail screen as a list row opens it, against the stand-in server. */
public class NewsDetailWebViewActivityTest extends AppTest {

    /** The Intent NewsHelper.NewsClickListener starts for a list row of the stand-in's feed. */
    public static Intent rowIntent(String id) throws Exception {
        JSONObject row = new JSONObject().put("content_id", id).put("content_type", "0x00000001")
                .put("cpack", "cp" + id).put("link_type", "0x00000001").put("title", "标题" + id).put("source", "科技日报")
                .put("publish_time", "1700000000").put("url", StandInServer.baseUrl() + "article/" + id + ".html");
        // A bare Activity acts as the list screen, so the Intent that NewsClickListener starts can
        // be read back from it.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        new NewsHelper.NewsClickListener(list, ZZNewsinfo.parse(row), 8).openNewsItem();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Fails at once if the row opened anything other than the detail screen.
        assertEquals(NewsDetailWebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens news 1001 and waits for the article, related news and hot comments. */
    public static NewsDetailWebViewActivity openDetail() throws Exception {
        return openDetailController().get();
    }

    /**
     * Returns the controller rather than the activity so that a test can later pause, stop and
     * destroy the screen.
     */
    static ActivityController<NewsDetailWebViewActivity> openDetailController() throws Exception {
        ActivityController<NewsDetailWebViewActivity> c = Robolectric.buildActivity(NewsDetailWebViewActivity.class, rowIntent("1001")).setup();
        NewsDetailWebViewActivity a = c.get();
        ListView comments = a.findViewById(R.id.mCommentList);
        ListView related = a.findViewById(R.id.mRecommentList);
        // The comment list must hold more than one entry because it carries one entry besides the
        // comments; a count above one therefore means at least one comment has arrived.
        waitFor("detail, related news and hot comments", () -> a.newsDetail != null && related.getAdapter() != null
                && comments.getAdapter() != null && comments.getAdapter().getCount() > 1);
        return c;
    }

    static WebView webView(Activity a) {
        // The WebView is taken as the first child of webview_parent rather than looked up by an id
        // of its own.
        return (WebView) ((ViewGroup) a.findViewById(R.id.webview_parent)).getChildAt(0);
    }

    /** The text of the app's last toast (ToastHelper shows a custom view). */
    public static String toast() {
        // The toast shows a custom view, so its text is read from toast_tv instead of the toast's
        // plain text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    static void settle() {
        // Waits until 1100 ms have passed, just over the one second named in the wait label,
        // before the next tap.
        long later = System.currentTimeMillis() + 1100;
        waitFor("the one-second guard", () -> System.currentTimeMillis() > later);
    }

    static void openSettings(Activity a) {
        // Waits for the previous popup to close before opening a new one; a null popup means none
        // has been shown yet.
        PopupWindow old = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitFor("no popup", () -> old == null || !old.isShowing());
        a.findViewById(R.id.detail_more_iv).performClick();
    }

    static View popupView(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails early if the popup is not showing, instead of searching the views of a closed
        // popup.
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    @Test
    public void detailScreenShowsArticleRelatedNewsAndHotComments() throws Exception {
        NewsDetailWebViewActivity a = openDetail();
        // The detail request and the hot-comment request both carry id 1001, under different
        // parameter names.
        assertEquals("1001", StandInServer.requests("info/detail").get(0).get("content_id"));
        assertEquals("1001", StandInServer.requests("ht_qcommh").get(0).get("id"));
        ListView comments = a.findViewById(R.id.mCommentList);
        // Three hot comments plus the one extra entry.
        assertEquals(1 + 3, comments.getAdapter().getCount());
        // The favor count reads 3 here and 4 after the comment test sends one more.
        assertEquals("3", ((TextView) a.findViewById(R.id.detail_favor_tv)).getText().toString());
        ListView related = a.findViewById(R.id.mRecommentList);
        assertTrue(related.getAdapter().getCount() > 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.news_detail_foot_bar).getVisibility());
        WebView web = webView(a);
        // The article loads as a page whose URL ends in detail.html, not as the article URL
        // itself.
        waitFor("the article in reader mode", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith("detail.html"));
        // The chrome client is driven by hand: progress 40 shows in the bar, and 100 hides the
        // bar.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, ((android.widget.ProgressBar) a.findViewById(R.id.web_load)).getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, a.findViewById(R.id.web_load).getVisibility());
        // The page-finished callback is called by hand here, and the foot with related news is
        // awaited after it.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        waitFor("the foot with related news", () -> a.findViewById(R.id.layout_detail_foot_id).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.left_btn).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void failedLoadShowsRetryAndRetryLoadsAgain() throws Exception {
        // Id 999999 leads to a failed load, which brings up the retry view.
        NewsDetailWebViewActivity a = Robolectric.buildActivity(NewsDetailWebViewActivity.class, rowIntent("999999")).setup().get();
        View retry = a.findViewById(R.id.loading_view);
        waitFor("the error view", () -> retry.getVisibility() == View.VISIBLE);
        retry.performClick();
        // Two detail requests: the failed first load and the one started by the retry.
        waitFor("a second load", () -> StandInServer.requests("info/detail").size() == 2);
    }

    @Test
    public void writeCommentChecksInputSendsAndShowsIt() throws Exception {
        NewsDetailWebViewActivity a = openDetail();
        a.findViewById(R.id.detail_comment_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText edit = dialog.findViewById(R.id.comment_edit);
        View submit = dialog.findViewById(R.id.comment_dialog_submit);
        // Input made only of spaces counts as no input and gives the comm_no_input toast.
        edit.setText("   ");
        submit.performClick();
        assertEquals(a.getString(R.string.comm_no_input), toast());
        // 150 characters are typed, but the field keeps only 140 and shows the limit toast.
        edit.setText(new String(new char[150]).replace('\0', '字'));
        assertEquals(140, edit.getText().length());
        assertEquals(a.getString(R.string.size_beyond_limit), toast());
        edit.setText("好"); // one character can be sent, so the button looks ready
        assertEquals(Color.parseColor("#ff5722"), ((TextView) submit).getCurrentTextColor());
        edit.setText("写得真好");
        submit.performClick();
        TextView count = a.findViewById(R.id.detail_favor_tv);
        // The count going from 3 to 4 shows the comment was sent; the new comment then heads the
        // list at position 1.
        waitFor("count + 1", () -> "4".equals(count.getText().toString()));
        assertEquals("写得真好", StandInServer.requests("ht_ucomm").get(0).get("content"));
        ListView comments = a.findViewById(R.id.mCommentList);
        assertEquals("写得真好", ((com.alnedex.basics.detail.model.Comment) comments.getAdapter().getItem(1)).getContent());
    }

    @Test
    public void bottomSettingsCollectLikeFontAndReport() throws Exception {
        ActivityController<NewsDetailWebViewActivity> c = openDetailController();
        NewsDetailWebViewActivity a = c.get();
        openSettings(a);
        ((FontSelectView) popupView(R.id.font_selectview)).setSelection(3);
        assertEquals(112, webView(a).getSettings().getTextZoom());
        popupView(R.id.comm_more_setting_collect).performClick();
        // The collect tap shows its toast at once, but the server's favourites are only checked
        // after the screen is destroyed.
        assertEquals(a.getString(R.string.comm_collect_success), toast());
        // Each settings action is separated by settle, and the popup is opened again for each one.
        settle();
        openSettings(a);
        popupView(R.id.comm_more_setting_apper).performClick();
        // The like from the settings popup goes to ht_unlike with like=1.
        waitFor("ht_unlike", () -> StandInServer.requests("ht_unlike").size() == 1);
        assertEquals("1", StandInServer.requests("ht_unlike").get(0).get("like"));
        settle();
        openSettings(a);
        popupView(R.id.comm_more_setting_inform).performClick();
        // Picking the content-error reason sends report=3.
        ShadowDialog.getLatestDialog().findViewById(R.id.inform_type_content_error).performClick();
        waitFor("ht_uirep", () -> StandInServer.requests("ht_uirep").size() == 1);
        assertEquals("3", StandInServer.requests("ht_uirep").get(0).get("report"));
        // The screen is taken through pause, stop and destroy before the test waits for 1001 to
        // appear in the favourites.
        c.pause().stop().destroy();
        waitFor("ht_ucoll", () -> StandInServer.favourites().contains(1001L));

        // A second screen for the same article finds it collected, so the same tap now cancels,
        // and destroying that screen removes 1001 from the favourites.
        ActivityController<NewsDetailWebViewActivity> again = openDetailController();
        openSettings(again.get());
        popupView(R.id.comm_more_setting_collect).performClick();
        assertEquals(a.getString(R.string.comm_collect_cancel), toast());
        again.pause().stop().destroy();
        waitFor("ht_dcoll", () -> !StandInServer.favourites().contains(1001L));
    }

    @Test
    public void topMenuRefreshCopyAndOpenInBrowser() throws Exception {
        NewsDetailWebViewActivity a = openDetail();
        // Each menu action needs the menu opened again with right_btn.
        a.findViewById(R.id.right_btn).performClick();
        popupView(R.id.web_popwindow_copy).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the article URL on the clipboard, not the detail.html page.
        assertEquals(StandInServer.baseUrl() + "article/1001.html", clip.getText().toString());
        a.findViewById(R.id.right_btn).performClick();
        popupView(R.id.web_popwindow_open).performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(StandInServer.baseUrl() + "article/1001.html", view.getDataString());
        a.findViewById(R.id.right_btn).performClick();
        popupView(R.id.web_popwindow_refresh).performClick();
        // Refresh fetches the detail again, making two detail requests in all.
        waitFor("a reload", () -> StandInServer.requests("info/detail").size() == 2);
    }

    @Test
    public void detailAdsOpenTheWebPageOrDownloadService() throws Exception {
        NewsDetailWebViewActivity a = openDetail();
        WebView web = webView(a);
        // Waits for all three ads: the top image, the download banner and an ad attached to the
        // last related-news row.
        waitFor("the three ads", () -> a.findViewById(R.id.news_detail_top_ad_img) != null
                && a.findViewById(R.id.v_banner_ad_dwon) != null && a.recommendAdapter.getNewsItem(
                        a.recommendAdapter.getNewsList().size() - 1).getAdObject() != null);
        // Progress is pushed to 100 before the top ad's visibility is checked.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        View top = a.findViewById(R.id.news_detail_top_ad_img);
        assertEquals(View.VISIBLE, top.getVisibility());
        top.performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith(StandInServer.baseUrl() + "page/ad-"));
        // The banner starts DownloadService with an .apk URL instead of starting an activity.
        a.findViewById(R.id.v_banner_ad_dwon).performClick();
        Intent download = shadowOf(a).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertTrue(download.getStringExtra("hardAdUrl").endsWith(".apk"));
        ListView related = a.findViewById(R.id.mRecommentList);
        int last = related.getAdapter().getCount() - 1;
        // settle keeps the row tap from falling within one second of the banner tap.
        settle();
        // The click uses a real row view from the adapter, at the last position where the text ad
        // sits.
        related.performItemClick(related.getAdapter().getView(last, null, related), last, last);
        Intent textAd = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), textAd.getComponent().getClassName());
        // At least five tracking requests are expected across the shows and clicks of the ads.
        waitFor("show and click tracking", () -> StandInServer.requests("track").size() >= 5);
    }
}
