/*
 * Tests TranscodeWebView, which turns an article page into a local reader view using rules held by
 * ArticleTranscodeMgr. rules() waits for the rules that the app's start fetches from
 * StandInServer, then makes a fresh view for each test. A served article must end on the local
 * detail.html, with its text and image URLs in mContent and mJson. A missing page loads the
 * original URL instead. The last test clears the rules and fetches them again, checking that the
 * template was unpacked to disk.
 */
package com.alnedex.transcode.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alnedex.AppTest;
import com.alnedex.transcode.config.AlnedexTranscode;
import com.alnedex.transcode.model.ArticleTranscodeMgr;
import com.alnedex.transcode.presenter.AssetPaths;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

public class TranscodeWebViewTest extends AppTest {
    private TranscodeWebView view;

    /** The app's start fetches the reader-mode rules (AlnedexTranscode) from the stand-in. */
    @Before
    public void rules() {
        // Transcoding needs at least one rule, so a null or empty list means the fetch is still
        // pending.
        waitFor("reader-mode rules", () -> ArticleTranscodeMgr.getInstance().getArticleTranscodeItemsArray() != null
                && !ArticleTranscodeMgr.getInstance().getArticleTranscodeItemsArray().isEmpty());
        view = new TranscodeWebView(RuntimeEnvironment.getApplication());
    }

    @Test
    public void articlePageBecomesTheLocalDetailView() {
        String url = StandInServer.baseUrl() + "article/1001.html";
        // Here the first and last URL arguments are the same page.
        view.transcodeWithUrl("新款折叠屏手机发布 续航大幅提升", "科技日报", "1700000000", url, url);
        waitFor("transcoded", () -> view.isTranscodeSucess());
        // On success the view loads the local template page, not the article URL.
        assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().endsWith("/detail.html"));
        assertTrue(view.mContent, view.mContent.contains("铰链"));
        assertTrue(view.mJson, view.mJson.contains(StandInServer.baseUrl() + "img/news-1001-0.png"));
        assertTrue(view.mJson, view.mJson.contains("科技日报"));
    }

    @Test
    public void aMissingPageFallsBackToTheOriginal() {
        // The server has no page for this id, so transcoding fails.
        String url = StandInServer.baseUrl() + "article/999999.html";
        view.transcodeWithUrl("t", "s", "1700000000", url, url);
        waitFor("fallback", () -> shadowOf(view).getLastLoadedUrl() != null);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertFalse(view.isTranscodeSucess());
    }

    @Test
    public void configFetchUnpacksTheTemplateAndLoadsTheRules() {
        // Clearing the rules lets the wait below detect the new fetch.
        ArticleTranscodeMgr.getInstance().setArticleTranscodeItemsArray(null);
        AlnedexTranscode.initTranscodeConfig(RuntimeEnvironment.getApplication(), "basics_transcode");
        waitFor("rules again", () -> ArticleTranscodeMgr.getInstance().getArticleTranscodeItemsArray() != null);
        assertEquals("basics_transcode", StandInServer.requests("ht_template_config").get(0).get("app"));
        // Together, the template and URL config downloads make two requests.
        assertEquals(2, StandInServer.requests("transcode/template.zip").size() + StandInServer.requests("transcode/url_config.xml").size());
        // The zip is unpacked, so detail.html exists at the path the view loads.
        assertTrue(AssetPaths.detailHtmlPath, new File(AssetPaths.detailHtmlPath).exists());
        // Exactly one rule matches an article URL on this server.
        assertEquals(1, ArticleTranscodeMgr.getInstance().getArticleTranscodeItem(StandInServer.baseUrl() + "article/1.html").size());
    }
}
