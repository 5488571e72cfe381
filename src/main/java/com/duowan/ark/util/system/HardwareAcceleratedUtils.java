/*
 * Computes once, when the class loads, whether the device runs exactly API level 18, and keeps a
 * log tag.
 */
package com.duowan.ark.util.system;

import android.os.Build;

public class HardwareAcceleratedUtils {
    private static final String tag = "HardwareAcceleratedUtils";
    /**
     * Exact equality, so levels above and below 18 both give false.
     */
    private static final boolean isApi18 = Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2;
}
