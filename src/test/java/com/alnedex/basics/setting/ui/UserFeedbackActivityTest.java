/*
 * Robolectric tests of the feedback screen, always reached through the settings screen's feedback
 * row so that the launch intent is the one the app builds. open() follows that path, and send()
 * fills both fields and presses the action bar icon that submits. Each test then checks toasts,
 * view visibility, whether the activity finishes, and what StandInServer recorded. Two tests
 * rebuild the screen without an intent to show that the unsent draft survives. One test stops the
 * shared server, so it must restart it before returning because the other tests rely on it.
 */
package com.alnedex.basics.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnedex.AppTest;
import com.alnedex.basics.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The feedback screen as the settings screen's feedback row opens it. */
public class UserFeedbackActivityTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds and sets up the settings screen, clicks the feedback row, and takes the intent that
     * the click started from the application's shadow. Building the feedback screen from that
     * intent keeps any extras the row adds.
     */
    private UserFeedbackActivity open() {
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class,
                new Intent(app, AppSettingActivity.class)).setup().get();
        settings.findViewById(R.id.app_setting_suggestion_set_ly).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(UserFeedbackActivity.class, intent).setup().get();
    }

    private static void send(UserFeedbackActivity a, String content, String contact) {
        ((EditText) a.findViewById(R.id.user_feedback_edit)).setText(content);
        ((EditText) a.findViewById(R.id.user_feedback_contact_information_edit)).setText(contact);
        // On this screen, the action bar icon with the search id is the send button.
        a.findViewById(R.id.actionbar_material_search_icon_iv).performClick();
    }

    @Test
    public void sendsTheFeedbackAndCloses() {
        UserFeedbackActivity a = open();
        // The assertions below expect '&' and '=' to be removed before sending, so "a&b=c" reaches
        // the server as "abc", while the contact value passes through unchanged.
        send(a, "字太小 a&b=c", "me@example.com");
        // Sending is asynchronous, and the screen finishing is the signal that the answer arrived.
        waitFor("the feedback", () -> a.isFinishing());
        assertEquals("字太小 abc", StandInServer.feedback().get(0).get("finfo"));
        assertEquals("me@example.com", StandInServer.feedback().get(0).get("cinfo"));
        assertEquals(a.getString(R.string.user_feedback_update_success), AppSettingActivityTest.toast());
    }

    @Test
    public void emptyInputIsRefusedAndTheCounterShowsNearTheLimit() {
        UserFeedbackActivity a = open();
        // Content made only of whitespace counts as no input.
        send(a, "   ", "");
        assertEquals(a.getString(R.string.comm_no_input), AppSettingActivityTest.toast());
        TextView count = (TextView) a.findViewById(R.id.user_feedback_num);
        // With 949 characters the counter stays hidden. Appending 11 makes 960, which shows the
        // counter with "-40", the value that matches 960 less 1000.
        char[] text = new char[949];
        Arrays.fill(text, 'x');
        ((EditText) a.findViewById(R.id.user_feedback_edit)).setText(new String(text));
        assertEquals(View.INVISIBLE, count.getVisibility());
        ((EditText) a.findViewById(R.id.user_feedback_edit)).append("0123456789a");
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("-40", count.getText().toString());
        // Neither the refused send nor the typing produced a feedback request.
        assertTrue(StandInServer.requests("ht_feedback").isEmpty());
    }

    @Test
    public void aFailedSendHidesTheLoadingAndKeepsTheDraft() {
        UserFeedbackActivity a = open();
        // The server is down for this send, so the request fails. The finally block restarts the
        // server even when an assertion throws.
        StandInServer.stop();
        try {
            send(a, "没发出去的意见", "");
            // The loading dialog appears as soon as send is pressed and must be gone once the
            // failure comes back.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            waitFor("the failure", () -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            StandInServer.start();
        }
        assertFalse(a.isFinishing());
        // A fresh screen built without an intent still shows the text, so the draft is stored
        // beyond this activity.
        UserFeedbackActivity again = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
        assertEquals("没发出去的意见", ((EditText) again.findViewById(R.id.user_feedback_edit)).getText().toString());
    }

    @Test
    public void offlineTheDraftIsKeptForNextTime() {
        UserFeedbackActivity a = open();
        // A null active network makes the screen treat the device as offline before any request is
        // made.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        send(a, "离线写的意见", "");
        assertEquals(a.getString(R.string.network_exception), AppSettingActivityTest.toast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.user_feedback_tips).getVisibility());
        a.finish();
        UserFeedbackActivity again = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
        assertEquals("离线写的意见", ((EditText) again.findViewById(R.id.user_feedback_edit)).getText().toString());
        assertTrue(StandInServer.requests("ht_feedback").isEmpty());
    }
}
