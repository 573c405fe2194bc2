/*
 * Opens the settings screen, clicks its About row and builds AboutUsActivity from the intent that
 * click recorded, so the navigation is checked as well as the text. The explanation view must read
 * the version label string followed by "V1.0".
 */
package com.alnedex.basics.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alnedex.AppTest;
import com.alnedex.basics.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AboutUsActivityTest extends AppTest {

    @Test
    public void aboutShowsTheVersion() {
        Application app = RuntimeEnvironment.getApplication();
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class,
                new Intent(app, AppSettingActivity.class)).setup().get();
        settings.findViewById(R.id.app_setting_about_set_ly).performClick();
        // The application's shadow collects activity starts made from any of its contexts, so the
        // settings screen's start is found there.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(app.getString(R.string.setting_about_version) + "V1.0",
                ((TextView) about.findViewById(R.id.tv_app_explain)).getText().toString());
    }
}
