// Stand-in for the MTP utils' string helper (outside code, not served).
package com.dallevex.mtp.utils;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
