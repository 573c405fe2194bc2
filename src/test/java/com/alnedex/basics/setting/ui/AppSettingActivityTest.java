/*
 * Tests the settings screen: the font size dialog, the push and alarm switches and their effect on
 * a new main screen, the update flow from prompt through DownloadService to the install intent,
 * and the toast when no newer version exists. VersionChecker is a singleton kept across tests, so
 * each test begins by clearing any settings badge still pending.
 */
package com.alnedex.basics.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.alnedex.AppTest;
import com.alnedex.basics.R;
import com.alnedex.basics.main.ui.MainActivity;
import com.alnedex.basics.setting.config.FontSizeSetting;
import com.alnedex.basics.setting.services.DownloadService;
import com.alnedex.basics.update.VersionChecker;
import com.alnedex.se.tools.Tools;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The settings screen as the drawer's settings entry opens it. */
public class AppSettingActivityTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noPendingBadge() {
        // a background check of an earlier test may have left the settings badge pending
        VersionChecker.getInstance().setSettingsBadge(new View(app));
        VersionChecker.getInstance().clearSettingsPending();
    }

    private AppSettingActivity open() {
        return Robolectric.buildActivity(AppSettingActivity.class, new Intent(app, AppSettingActivity.class))
                .setup().get();
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    @Test
    public void fontSizeDialogStoresTheSizeTheDetailReads() {
        AppSettingActivity a = open();
        a.findViewById(R.id.app_setting_textsize_set_ly).performClick();
        // Idling runs the fragment transaction, so the dialog is attached under its tag with a
        // view.
        shadowOf(a.getMainLooper()).idle();
        TextSizeDialogFragment dialog = (TextSizeDialogFragment) a.getSupportFragmentManager()
                .findFragmentByTag("textSizeSetFragment");
        dialog.getView().findViewById(R.id.dialog_setting_textsize_rb_big).performClick();
        shadowOf(a.getMainLooper()).idle();
        // The big option stores 17 in FontSizeSetting, updates the row's label and dismisses the
        // dialog, whose tag then finds nothing.
        assertEquals(17, FontSizeSetting.getInstance(app).getFontSizeValue(app));
        assertEquals(a.getString(R.string.content_textsize_big),
                ((TextView) a.findViewById(R.id.app_setting_textsize_size_tv)).getText().toString());
        assertNull(a.getSupportFragmentManager().findFragmentByTag("textSizeSetFragment"));
    }

    @Test
    public void pushAndAlarmSwitchesAndTheAlarmGatesBadgesAndRssNewCount() {
        AppSettingActivity a = open();
        a.findViewById(R.id.app_setting_push_set_ly).performClick();
        a.findViewById(R.id.app_setting_alarm_set_ly_rv).performClick();
        // Each row click flips its stored flag from the default true to false.
        assertFalse(Tools.getWorldBooleanInformain("push_setting", true, app, app.getPackageName()));
        assertFalse(Tools.getWorldBooleanInformain("alarmSetting", true, app, app.getPackageName()));
        // Clears the recorded requests, so the checks below only see the main screen's own
        // requests.
        StandInServer.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the background update check", () -> !StandInServer.requests("ht_cv").isEmpty());
        // An extra 1.5 s after ht_cv gives any later startup request time to appear before its
        // absence is asserted.
        long settle = System.currentTimeMillis() + 1500;
        waitFor("the main screen to settle", () -> System.currentTimeMillis() > settle);
        // With the alarm off, no new-count request goes out and the menu badge stays hidden, while
        // the drawer's settings badge still shows.
        assertTrue(StandInServer.requests("ht_rssnew").isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.drawer_setting_red_cicle).getVisibility());
        assertFalse(main.findViewById(R.id.main_red_cicle).getVisibility() == View.VISIBLE);
    }

    @Test
    public void newerVersionPromptsThenDownloadsWithProgressAndOffersInstall() {
        AppSettingActivity a = open();
        // Opening settings runs a silent check whose result marks the update row before any click.
        waitFor("the silent check mark", () -> a.findViewById(R.id.app_setting_update_alarm_point).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.app_setting_update_set_ly).performClick();
        waitFor("the update prompt", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent tip = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateTipActivity.class.getName(), tip.getComponent().getClassName());
        UpdateTipActivity prompt = Robolectric.buildActivity(UpdateTipActivity.class, tip).setup().get();
        prompt.findViewById(R.id.app_start_update).performClick();
        // The prompt's start button starts DownloadService, which is run here by hand with
        // external storage set as mounted.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // During the download there is exactly one notification, posted on a channel that exists.
        assertEquals(1, shadowOf(nm).size());
        assertNotNull(nm.getNotificationChannel(shadowOf(nm).getAllNotifications().get(0).getChannelId()));
        waitFor("the install prompt", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The notification is removed once the download ends and the install intent is sent.
        assertEquals(0, shadowOf(nm).size());
        // checked again with the APK already downloaded: the install prompt at once
        long later = System.currentTimeMillis() + 1100;
        // Waits 1.1 s of wall time before the second click on the update row.
        waitFor("the double-tap guard", () -> System.currentTimeMillis() > later);
        a.findViewById(R.id.app_setting_update_set_ly).performClick();
        waitFor("the install prompt", () -> shadowOf(app).peekNextStartedActivity() != null);
        // The second check points the install intent at the same file as the first.
        assertEquals(install.getData(), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void noNewerVersionSaysSo() throws Exception {
        // Raises the installed versionCode through the shadow's package info, so the server's
        // version no longer counts as newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 9999;
        AppSettingActivity a = open();
        a.findViewById(R.id.app_setting_update_set_ly).performClick();
        waitFor("the answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals(a.getString(R.string.no_new_version), toast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(a.findViewById(R.id.app_setting_update_alarm_point).getVisibility() == View.VISIBLE);
    }
}
