package com.alnedex.basics.main.channel2;

import static com.alnedex.basics.main.ui.MainActivityTest.launch;
import static com.alnedex.basics.main.ui.MainActivityTest.list;
import static com.alnedex.basics.main.ui.MainActivityTest.tab;
import static com.alnedex.basics.main.ui.MainActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.alnedex.AppTest;
import com.alnedex.basics.R;
import com.alnedex.basics.dynamic.ui.ChannelDynamicView;
import com.alnedex.basics.main.ui.MainActivity;
import com.alnedex.basics.web.WebActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The Recommend tab: banner carousel, feed, "not interested", dynamic entrances. */
public class ChannelFragment2Test extends AppTest {

    @Test
    public void bannerCarouselScrollsByItselfWithItsDots() {
        ChannelFragment2 f = (ChannelFragment2) tab(launch(), 0);
        // At least two banners are needed so there is a second page to scroll to and a second dot
        // to select.
        waitFor("the carousel", () -> f.bannerAdapter != null && f.bannerCount >= 2);
        LinearLayout dots = (LinearLayout) f.alterContainer.findViewById(R.id.top_page_select_point);
        // There is one dot per banner, and dot 0 is selected before any scroll.
        assertEquals(f.bannerCount, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected());
        int first = f.bannerPager.getCurrentItem();
        // Polls until the pager moves with no swipe from the test.
        waitFor("an auto-scroll", () -> f.bannerPager.getCurrentItem() != first);
        // After the first move, the selection has passed from dot 0 to dot 1.
        assertTrue(dots.getChildAt(1).isSelected() && !dots.getChildAt(0).isSelected());
    }

    @Test
    public void feedRowNotInterestedIsRemovedAndSent() {
        MainActivity a = launch();
        ChannelFragment2 f = (ChannelFragment2) tab(a, 0);
        assertTrue(texts(list(f)).contains("足球联赛焦点战"));
        int before = f.newsAdapter.getItems().size();
        RecyclerView rv = list(f);
        View dislike = null;
        // Takes the first visible row that has a dislike button, skipping children that lack one.
        for (int i = 0; dislike == null && i < rv.getChildCount(); i++) {
            dislike = rv.getChildAt(i).findViewById(R.id.item_uninterested);
        }
        dislike.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // hate_button_rl in the popup confirms the choice.
        popup.getContentView().findViewById(R.id.hate_button_rl).performClick();
        // The row leaves the adapter at once, before the server request is checked.
        assertEquals(before - 1, f.newsAdapter.getItems().size());
        waitFor("ht_unlike", () -> !StandInServer.requests("ht_unlike").isEmpty());
        // "Not interested" is sent to ht_unlike with like=1.
        assertEquals("1", StandInServer.requests("ht_unlike").get(0).get("like"));
    }

    @Test
    public void dynamicEntranceOpensTheWebPage() {
        MainActivity a = launch();
        ChannelFragment2 f = (ChannelFragment2) tab(a, 0);
        // Header 1 is only checked after it has become a ChannelDynamicView.
        waitFor("the dynamic header", () -> f.wrapperAdapter.getHeaderView(1) instanceof ChannelDynamicView);
        // At least one ht_getdyna request asked for the column "q".
        assertTrue(StandInServer.requests("ht_getdyna").stream().anyMatch(p -> "q".equals(p.get("colu"))));
        View header = f.wrapperAdapter.getHeaderView(1);
        assertTrue(texts(header).contains("每日一图"));
        // channel_dynamic_04_2 opens WebActivity with its title and its entrance page URL.
        header.findViewById(R.id.channel_dynamic_04_2).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("天气", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").contains("page/entrance-1.html"));
    }

    @Test
    public void feedAdFromTheAdServerOpensItsPage() {
        MainActivity a = launch();
        ChannelFragment2 f = (ChannelFragment2) tab(a, 0);
        RecyclerView rv = list(f);
        BooleanSupplier adInFeed = () -> f.newsAdapter.getItems() != null
                && f.newsAdapter.getItems().stream().anyMatch(n -> n.getAdObject() != null);
        // an ad that comes before the first page goes into it, one that comes after waits for the next
        waitFor("an ad", () -> f.topNews != null || adInFeed.getAsBoolean());
        // When the first page came without the ad, a refresh loads a page that can take the
        // waiting ad.
        if (!adInFeed.getAsBoolean()) {
            new RefreshListener(f).onRefresh();
        }
        waitFor("an ad row in the feed", adInFeed);
        assertTrue(StandInServer.requests("sdkPullAds.do").size() > 0);
        View ad = null;
        // Each position is scrolled into view and the looper idled so that RecyclerView binds it;
        // a position with no holder counts as empty text.
        for (int p = 0; ad == null && p < rv.getAdapter().getItemCount(); p++) {
            rv.scrollToPosition(p);
            shadowOf(a.getMainLooper()).idle();
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(p);
            String t = h == null ? "" : texts(h.itemView);
            // The ad row is recognized by either of two ad titles, and its item_view is what
            // receives the click.
            ad = t.contains("夏日旅行特惠") || t.contains("新款运动鞋") ? h.itemView.findViewById(R.id.item_view) : null;
        }
        ad.performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("page/ad-"));
    }
}
