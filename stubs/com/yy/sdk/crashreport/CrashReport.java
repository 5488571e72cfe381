// Plain stand-in for the crash SDK (outside code, not served; a crash-report server is not rebuilt): takes its
// settings and reports nothing. Member names are the ones its callers use.
package com.yy.sdk.crashreport;

import android.content.Context;

import com.yy.sdk.crashreport.systemexit.SystemExitCfg;

public final class CrashReport {
    private CrashReport() {
    }

    public static void a(ServerCfg cfg) {
    }

    public static void a(String branch) {
    }

    public static void a(SystemExitCfg cfg) {
    }

    public static void a(CrashCfg cfg) {
    }

    public static void a(Context context, String crashAppId, String appMarket) {
    }

    public static void a(Context context) {
    }

    public static void a(long uid) {
    }
}
