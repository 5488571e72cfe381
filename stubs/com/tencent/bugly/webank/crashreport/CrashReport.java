// Plain stand-in for the face SDK's crash reporter (outside code, not served; a crash-report server is not rebuilt):
// takes its settings and reports nothing.
package com.tencent.bugly.webank.crashreport;

import android.content.Context;

import java.util.Map;

public final class CrashReport {
    private CrashReport() {
    }

    public static void setSdkExtraData(Context context, String appId, String version) {
    }

    public static void putUserData(Context context, String key, String value) {
    }

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
    }

    public static class UserStrategy {
        public UserStrategy(Context context) {
        }

        public void setCrashHandleCallback(CrashHandleCallback callback) {
        }

        public void setAppChannel(String channel) {
        }

        public void setAppPackageName(String packageName) {
        }

        public void setAppVersion(String version) {
        }
    }

    public static class CrashHandleCallback {
        public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage,
                                                      String errorStack) {
            return null;
        }
    }
}
