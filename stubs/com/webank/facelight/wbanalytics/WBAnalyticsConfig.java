// Plain stand-in for the face SDK's analytics settings (outside code, not served): takes them, sends nothing.
package com.webank.facelight.wbanalytics;

public final class WBAnalyticsConfig {
    private WBAnalyticsConfig() {
    }

    public static void setDebugEnable(boolean enable) {
    }

    public static void setEnableWBAService(boolean enable) {
    }
}
