/*
 * Drives ArkMainActivity under ArkApplication. The first test checks the immersive layout: a view
 * sized to the status bar, a transparent status bar, and a back button that finishes the screen.
 * The second follows requestPermissionsWithDialog through a granted permission, then a refused one
 * that opens a ConfirmDialog, the trip to the app's settings page, and the new request made on
 * return.
 */
package com.synolix.ark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synolix.ark.runonly.ArkApplication;
import com.synolix.ark.runonly.ArkMainActivity;
import com.synolix.ox.ui.ConfirmDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = ArkApplication.class)
public class ArkMainActivityTest {

    @Test
    public void screenShowsToolbarAndImmersiveViewAndBackFinishes() {
        // setup() takes the activity through create, start and resume, so its views and window
        // settings are in place.
        ArkMainActivity activity = Robolectric.buildActivity(ArkMainActivity.class).setup().get();

        View immersive = activity.findViewById(com.dallevex.ark.R.id.immersiveView);
        // Reads the platform status_bar_height dimen; requiring it above zero keeps the height
        // check from passing on two zeros.
        int statusBar = activity.getResources().getDimensionPixelSize(
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        assertTrue(statusBar > 0);
        assertEquals(statusBar, immersive.getLayoutParams().height);
        // Status bar colour 0 is fully transparent, letting the immersive view show behind it.
        assertEquals(0, activity.getWindow().getStatusBarColor());

        activity.findViewById(com.ox.R.id.back_iv).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedPermissionCallsBackTrueAndRefusalOffersSettings() {
        ArkMainActivity activity = Robolectric.buildActivity(ArkMainActivity.class).setup().get();
        List<Boolean> results = new ArrayList<>();

        // With CAMERA already granted the callback is expected to get true at once, with no dialog
        // opened.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.requestPermissionsWithDialog(granted -> results.add((Boolean) granted), Manifest.permission.CAMERA);
        assertEquals(List.of(true), results);
        assertTrue(ShadowDialog.getLatestDialog() == null);

        activity.requestPermissionsWithDialog(granted -> results.add((Boolean) granted), Manifest.permission.RECORD_AUDIO);
        // Idling the main looper lets the RxPermissions request fragment be committed, so it can
        // be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        RxPermissions.RequestFragment request = (RxPermissions.RequestFragment)
                activity.getFragmentManager().findFragmentByTag("RxPermissionsRequest");
        // Delivers a denial straight to the fragment, the way the system permission dialog would
        // report it.
        request.onRequestPermissionsResult(42, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(List.of(true, false), results);

        // A refusal is expected both to call back false and to open a ConfirmDialog showing the
        // forbidden tip.
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(com.ox.R.string.permission_forbidden_tip),
                ((TextView) dialog.findViewById(com.ox.R.id.message)).getText().toString());
        ViewGroup buttons = dialog.findViewById(com.ox.R.id.btn_container);
        // The first child of the button container is expected to open the application-details
        // settings screen, started for result with request code 10033.
        buttons.getChildAt(0).performClick();

        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(10033, settings.requestCode);

        // back from settings still refused: the request is asked again
        shadowOf(activity).receiveResult(settings.intent, 0, new Intent());
        // Idling commits whatever fragment the return from settings adds.
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment under the tag must be a new instance, not the one answered above.
        assertNotSame(request, activity.getFragmentManager().findFragmentByTag("RxPermissionsRequest"));
        assertNotNull(activity.getFragmentManager().findFragmentByTag("RxPermissionsRequest"));
    }
}
