/*
 * Checks whether runtime permissions are granted, opens the app's page in the system settings, and
 * supplies fixed preference flags.
 */
package com.synolix.ox.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

public class PermissionUtil {

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Stops at the first permission that is not granted; with no permissions given it returns
     * true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String p : permissions) {
            if (!hasPermission(context, p)) {
                return false;
            }
        }
        return true;
    }

    /** Opens this app's page in the system settings; the result comes back with requestCode. */
    public static void openPermissionSettings(Activity activity, int requestCode) {
        // The Uri reads package: followed by this package name, which the settings action uses to
        // select the app.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }

    /* Which telephony id PermissionsChecker probes for READ_PHONE_STATE; the code gives no preference. */
    public static boolean prefersSubscriberId() {
        return false;
    }

    public static boolean prefersDeviceId() {
        return false;
    }

    public static boolean alsoPrefersDeviceId() {
        return false;
    }
}
