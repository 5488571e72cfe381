// Stand-in for the dynamic-config SDK's init callback (outside code, not served).
package com.dallevex.mtp.dynamicconfig.api;

public interface InitCallback {
    InitInfo getInitInfo();

    String getDeviceId();
}
