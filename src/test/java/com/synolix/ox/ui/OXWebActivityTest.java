/*
 * Checks that OXWebActivity.start sends an intent that opens the page correctly. Built from that
 * intent, the activity must show the given title in the toolbar's middle text and load the given
 * address in its WebView with JavaScript on. The intent is taken from the caller's shadow instead
 * of being launched, then passed to a second Robolectric build.
 */
package com.synolix.ox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.synolix.ox.OXConstant;
import com.synolix.ox.TestApp;
import com.synolix.ox.ui.widget.OXWebActivity;
import com.ox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class OXWebActivityTest {

    @Test
    public void startOpensThePageUnderATitledToolbar() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OXWebActivity.start(caller, OXConstant.siteUrl + "privacy.html", "Privacy policy");
        Intent intent = shadowOf(caller).getNextStartedActivity();

        OXWebActivity web = Robolectric.buildActivity(OXWebActivity.class, intent).setup().get();
        assertEquals("Privacy policy", ((TextView) web.findViewById(R.id.middle_tv)).getText().toString());
        WebView page = web.findViewById(R.id.webview);
        // Robolectric's shadow WebView records the last URL passed to it, which stands in for
        // checking what was loaded.
        assertEquals(OXConstant.siteUrl + "privacy.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }
}
