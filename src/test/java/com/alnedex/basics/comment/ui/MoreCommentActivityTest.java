/*
 * Tests the all-comments screen, opened either from the detail screen's comment icon or through
 * NewsHelper.openComments for news 1002. The screen lists a hot group followed by pages of new
 * comments. The tests check the grouped layout, and that a like sends ht_upr and reaches the
 * detail screen. They check that a post updates both screens and that scrolling to the end
 * requests page 2, even after a post. They also check that tapping a row starts
 * NewsCommDetailActivity with that comment.
 */
package com.alnedex.basics.comment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnedex.AppTest;
import com.alnedex.basics.R;
import com.alnedex.basics.detail.model.Comment;
import com.alnedex.basics.detail.ui.NewsCommDetailActivity;
import com.alnedex.basics.detail.ui.NewsDetailWebViewActivity;
import com.alnedex.basics.detail.ui.NewsDetailWebViewActivityTest;
import com.alnedex.basics.news.NewsHelper;
import com.alnedex.se.model.FlowNewsinfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The all-comments screen as the detail screen's comment icon opens it. */
public class MoreCommentActivityTest extends AppTest {

    static ListView list(MoreCommentActivity a) {
        return a.findViewById(R.id.comment_listview);
    }

    /** Opens news 1002's 12 comments, as the feed does, and waits for the hot ones and page 1. */
    private static MoreCommentActivity openPagedComments() {
        FlowNewsinfo news = new FlowNewsinfo();
        news.setId("1002");
        news.setType(1);
        // A bare Activity hosts the call, so the intent that openComments starts can be captured
        // and used to build the screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewsHelper.openComments(host, news, 12, 0);
        MoreCommentActivity a = Robolectric.buildActivity(MoreCommentActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // 3 hot comments plus the first page of 10 new ones make 13 entries.
        waitFor("hot comments and page 1", () -> a.comments.size() == 3 + 10);
        return a;
    }

    private static void scrollToTheEnd(MoreCommentActivity a) {
        // Selects the last row and waits until it is visible. It then delivers SCROLL_STATE_IDLE
        // to the list's own scroll listener, so the end-of-list check runs on a settled list.
        list(a).setSelection(list(a).getCount() - 1);
        waitFor("the list at its end", () -> list(a).getLastVisiblePosition() == list(a).getCount() - 1);
        shadowOf(list(a)).getOnScrollListener().onScrollStateChanged(list(a), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private static void postComment(MoreCommentActivity a, String text) {
        // The dialog appears later on the looper, hence the wait before using it.
        a.findViewById(R.id.more_comment_tv).performClick();
        waitFor("the comment dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment_edit)).setText(text);
        dialog.findViewById(R.id.comment_dialog_submit).performClick();
    }

    @Test
    public void hotAndNewGroupsLikeAndWriteReachTheDetailScreen() throws Exception {
        NewsDetailWebViewActivity detail = NewsDetailWebViewActivityTest.openDetail();
        detail.findViewById(R.id.detail_comment_count_iv).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        MoreCommentActivity a = Robolectric.buildActivity(MoreCommentActivity.class, open).setup().get();
        ListView list = list(a);
        // header + hot label + 3 hot + new label + 3 new + footer
        waitFor("hot and new groups", () -> list.getAdapter().getCount() == 1 + 1 + 3 + 1 + 3 + 1);
        // Adapter position 1 is the hot label, so position 2 is the first hot comment.
        assertEquals(a.getString(R.string.comment_hot), ((TextView) list.getAdapter().getView(1, null, list)
                .findViewById(R.id.comment_label_tv)).getText().toString());
        // The like count is read before the tap, so the detail screen can be checked for exactly
        // one more.
        Comment top = (Comment) list.getAdapter().getItem(2);
        int likes = top.getLike();
        list.getAdapter().getView(2, null, list).findViewById(R.id.dig_iv).performClick();
        waitFor("ht_upr", () -> StandInServer.requests("ht_upr").size() == 1);
        // The commid of the ht_upr request is the liked comment's id.
        assertEquals(top.getId(), StandInServer.requests("ht_upr").get(0).get("commid"));
        ListView hot = detail.findViewById(R.id.mCommentList);
        // The detail screen's list shows the same comment at position 1, and a like made here must
        // raise its count there too.
        waitFor("the detail screen's like count", () -> ((Comment) hot.getAdapter().getItem(1)).getLike() == likes + 1);

        postComment(a, "全部评论里写的");
        // The 10 rows become 11 once the posted comment is shown.
        waitFor("the posted comment in the list", () -> list.getAdapter().getCount() == 11);
        TextView count = detail.findViewById(R.id.detail_favor_tv);
        // The detail screen's detail_favor_tv goes from 3 to 4 after the post.
        waitFor("the detail screen's count + 1", () -> "4".equals(count.getText().toString()));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        MoreCommentActivity a = openPagedComments();
        scrollToTheEnd(a);
        // Page 2 adds the remaining 2 of the 12 new comments, for 3 + 12 in all.
        waitFor("page 2", () -> a.comments.size() == 3 + 12);
        // The second ht_qcomm request carries page 2.
        assertEquals("2", StandInServer.requests("ht_qcomm").get(1).get("page"));
    }

    @Test
    public void aPostedCommentDoesNotStopTheNextPage() throws Exception {
        MoreCommentActivity a = openPagedComments();
        postComment(a, "翻页前写的");
        // The post adds one entry (3 + 10 + 1), and the next scroll must still request page 2.
        waitFor("the posted comment", () -> a.comments.size() == 3 + 10 + 1);
        scrollToTheEnd(a);
        waitFor("page 2", () -> StandInServer.requests("ht_qcomm").size() == 2);
        assertEquals("2", StandInServer.requests("ht_qcomm").get(1).get("page"));
    }

    @Test
    public void commentRowOpensCommentDetail() throws Exception {
        NewsDetailWebViewActivity detail = NewsDetailWebViewActivityTest.openDetail();
        detail.findViewById(R.id.detail_comment_count_iv).performClick();
        MoreCommentActivity a = Robolectric.buildActivity(MoreCommentActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ListView list = list(a);
        // Opened from the detail screen, the adapter holds 10 rows: header, hot label, 3 hot, new
        // label, 3 new, footer.
        waitFor("comments", () -> list.getAdapter().getCount() == 10);
        // Positions run 0 header, 1 hot label, 2 to 4 hot, 5 new label, 6 to 8 new, so 7 is the
        // second new comment.
        list.performItemClick(list.getAdapter().getView(7, null, list), 7, 7);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsCommDetailActivity.class.getName(), open.getComponent().getClassName());
        // The started intent carries the clicked Comment as a parcelable under extra_comment, and
        // the ids must match.
        assertEquals(((Comment) list.getAdapter().getItem(7)).getId(), ((Comment) open.getParcelableExtra("extra_comment")).getId());
    }
}
