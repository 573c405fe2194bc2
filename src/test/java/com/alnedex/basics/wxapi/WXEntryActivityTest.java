/*
 * Checks that the share callback screen finishes itself during setup when it receives a response
 * with error code 0.
 */
package com.alnedex.basics.wxapi;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alnedex.AppTest;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The screen WeChat calls back after a share. */
public class WXEntryActivityTest extends AppTest {

    @Test
    public void shareResponseClosesTheScreen() {
        // The intent names the app's package and this activity explicitly, as an incoming callback
        // intent would.
        Intent back = new Intent().setClassName("com.alnedex.basics", WXEntryActivity.class.getName())
                .putExtra(WXAPIFactory.EXTRA_ERR_CODE, 0);
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, back).setup().get().isFinishing());
    }
}
