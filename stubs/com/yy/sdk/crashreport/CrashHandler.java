// Plain stand-in for the crash SDK's test hook (outside code, not served): the native test crash is not rebuilt, so
// it throws instead.
package com.yy.sdk.crashreport;

public final class CrashHandler {
    private CrashHandler() {
    }

    public static void testNativeIllegalCopyCrash() {
        throw new IllegalStateException("test crash");
    }
}
