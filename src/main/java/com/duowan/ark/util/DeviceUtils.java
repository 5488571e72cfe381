/*
 * Holds a static cached state, -1 by default, and a cached time.
 */
package com.duowan.ark.util;

public class DeviceUtils {

    private static int    cachedState  = -1;
    private static long   cachedTime;

    public DeviceUtils() {

    }

}
