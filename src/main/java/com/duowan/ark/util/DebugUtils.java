/*
 * Keeps a static debug flag that is false until setDebug changes it.
 */
package com.duowan.ark.util;

public class DebugUtils {

    private static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }
}
