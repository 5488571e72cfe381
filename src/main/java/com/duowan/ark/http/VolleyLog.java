package com.duowan.ark.http;

import android.util.Log;

/**
 * Logging helper class.
 */
public class VolleyLog {
    public static String tag = "Volley";

    /** Whether verbose logging is enabled for the tag. */
    public static boolean debugLoggable = Log.isLoggable(tag, Log.VERBOSE);

}
