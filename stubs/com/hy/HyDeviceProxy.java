// Plain stand-in for the account SDK's device registry (outside code, not served).
package com.hy;

public final class HyDeviceProxy {
    private static final HyDeviceProxy INSTANCE = new HyDeviceProxy();

    public static HyDeviceProxy instance() {
        return INSTANCE;
    }

    public void setAppInfoId(String appId, String guid, String deviceId) {
    }
}
