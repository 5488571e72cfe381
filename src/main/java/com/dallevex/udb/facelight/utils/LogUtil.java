package com.dallevex.udb.facelight.utils;

import android.util.Log;

/**
 * Info lines to logcat; the message is a String.format pattern when arguments follow it.
 */
public class LogUtil {

    public static void info(String tag, String format, Object... args) {
        Log.i(tag, args.length == 0 ? format : String.format(format, args));
    }
}
