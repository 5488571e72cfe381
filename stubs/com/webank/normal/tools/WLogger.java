// Plain stand-in for the face SDK's logger (outside code, not served): logs to logcat while enabled, writes no file.
package com.webank.normal.tools;

import android.util.Log;

public final class WLogger {
    private static boolean enabled;

    private WLogger() {
    }

    public static void setEnable(boolean enable, String tag) {
        enabled = enable;
    }

    public static void localLogFileName(String name) {
    }

    public static void d(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (enabled) Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (enabled) Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (enabled) Log.e(tag, msg);
    }
}
