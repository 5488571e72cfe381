// Plain stand-in for the device-fingerprint SDK (outside code, not served; its server is not rebuilt): it makes no
// token and never calls back, so the face SDK logs in without one after its one-second wait.
package com.webank.mbank.sdfp;

import android.content.Context;

public final class WbSecureDeviceFingerPrintSdk {
    private static final WbSecureDeviceFingerPrintSdk INSTANCE = new WbSecureDeviceFingerPrintSdk();

    public static WbSecureDeviceFingerPrintSdk getInstance() {
        return INSTANCE;
    }

    public String getSCISdkVersion() {
        return "none";
    }

    public void checkDeviceSecurity(Context context, boolean enableLog, WbSdfpResultCallback callback) {
    }
}
