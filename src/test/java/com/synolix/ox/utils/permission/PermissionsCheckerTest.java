/*
 * Checks PermissionsChecker.checkPermission against Robolectric's shadowed system services. For
 * phone state, the answer follows whether the telephony service allows reading phone state. For
 * fine location, a granted permission counts as usable even with every location provider switched
 * off.
 */
package com.synolix.ox.utils.permission;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class PermissionsCheckerTest {

    @Test
    public void phoneStateIsUsableOnlyWhenTheIdCanBeRead() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
        // A device id is set up front, so only the permission flag changes between the two checks.
        telephony.setDeviceId("356938035643809");

        // With the shadow's read-phone-state flag off, the check must be false even though a
        // device id is present.
        telephony.setReadPhoneStatePermission(false);
        assertFalse(PermissionsChecker.checkPermission(activity, Manifest.permission.READ_PHONE_STATE));
        telephony.setReadPhoneStatePermission(true);
        assertTrue(PermissionsChecker.checkPermission(activity, Manifest.permission.READ_PHONE_STATE));
    }

    @Test
    public void locationIsUsableWithNoProviderEnabledWhenTheRequestGoesThrough() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowLocationManager location = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        // Both the GPS and the network providers are disabled, so the result cannot depend on an
        // enabled provider.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        // Granting through the application's shadow makes the platform permission check pass for
        // this process.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(PermissionsChecker.checkPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION));
    }
}
