// Stand-in for the device-fingerprint SDK's callback type (outside code, not served).
package com.webank.mbank.sdfp;

public interface WbSdfpResultCallback {
    void onFail(int code);

    void onSuccess(String token);
}
