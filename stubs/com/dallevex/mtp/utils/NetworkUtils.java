// Stand-in for the MTP utils' network helper (outside code, not served): the active network from the
// ConnectivityManager of MTPApi.CONTEXT; never null.
package com.dallevex.mtp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dallevex.mtp.api.MTPApi;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    private static NetworkInfo active() {
        Context context = MTPApi.CONTEXT.getApplicationContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** "wifi", "mobile", "other", or "none" when not connected. */
    public static String getNetworkName() {
        NetworkInfo info = active();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile" : "other";
    }

    /** The mobile sub type (e.g. "lte"), or "unknown". */
    public static String getNetWorkSubType() {
        NetworkInfo info = active();
        String sub = info == null ? null : info.getSubtypeName();
        return sub == null || sub.isEmpty() ? "unknown" : sub.toLowerCase();
    }
}
