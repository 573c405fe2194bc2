package com.alnedex.basics.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnedex.AppTest;
import com.alnedex.basics.R;
import com.alnedex.basics.detail.model.Comment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The comment detail screen as a hot comment on the detail screen opens it. */
public class NewsCommDetailActivityTest extends AppTest {

    @Test
    public void likeShowsThePlusOnePopupAndGoesBackAsResult() throws Exception {
        NewsDetailWebViewActivity detail = NewsDetailWebViewActivityTest.openDetail();
        ListView hot = detail.findViewById(R.id.mCommentList);
        // Position 1 is the first comment: the adapter holds one entry besides the comments, which
        // is why the detail test counts 1 + 3 entries for three comments.
        Comment comment = (Comment) hot.getAdapter().getItem(1);
        hot.getAdapter().getView(1, null, hot).performClick();
        // The count is read before the comment screen opens, so the later checks compare against
        // the value from before the like.
        int likes = comment.getLike();
        Intent open = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The comment screen is built from the parcelled copy, not the original Intent, so it
        // reads a Comment that was rebuilt from bytes.
        NewsCommDetailActivity a = Robolectric.buildActivity(NewsCommDetailActivity.class, parcelled(open)).setup().get();
        TextView count = a.findViewById(R.id.comment_detail_praise_num);
        assertEquals(comment.getContent(), ((TextView) a.findViewById(R.id.comment_detail_content)).getText().toString());
        a.findViewById(R.id.comment_detail_praise_img).performClick();
        PopupWindow plusOne = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(plusOne.isShowing());
        // The like request is awaited by polling until the server has recorded it once.
        waitFor("ht_upr", () -> StandInServer.requests("ht_upr").size() == 1);
        // The request carries both the comment's own id and the news id 1001 it belongs to.
        assertEquals(comment.getId(), StandInServer.requests("ht_upr").get(0).get("commid"));
        assertEquals("1001", StandInServer.requests("ht_upr").get(0).get("id"));
        waitFor("the count + 1", () -> String.valueOf(likes + 1).equals(count.getText().toString()));
        waitFor("the popup to close", () -> !plusOne.isShowing());
        // Pressing back is what sets the result code 101 that the next line checks.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(101, shadowOf(a).getResultCode());
        // The result Intent is parcelled as well, so the detail screen reads a rebuilt Comment,
        // just as it would on a real return.
        shadowOf(detail).receiveResult(open, 101, parcelled(shadowOf(a).getResultIntent()));
        assertEquals(likes + 1, ((Comment) hot.getAdapter().getItem(1)).getLike());
    }

    /** The Intent as it arrives in another activity: written to a Parcel and read back. */
    static Intent parcelled(Intent intent) {
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        // Rewinds the Parcel so that reading starts at the first byte written.
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        // Gives the copy's extras the class loader that holds Comment, so that the Comment extra
        // can be read back from the Parcel.
        copy.setExtrasClassLoader(Comment.class.getClassLoader());
        return copy;
    }
}
