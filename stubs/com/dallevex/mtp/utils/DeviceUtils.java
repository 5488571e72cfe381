// Stand-in for the MTP utils' device helper (outside code, not served): the app's version from the PackageManager.
package com.dallevex.mtp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new PackageInfo();
        }
    }

    public static String getVersionName(Context context) {
        String name = info(context).versionName;
        return name == null ? "" : name;
    }

    public static long getVersionCode(Context context) {
        return info(context).getLongVersionCode();
    }
}
