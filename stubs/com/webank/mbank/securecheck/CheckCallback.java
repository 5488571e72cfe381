// Stand-in for the emulator-check SDK's callback type (outside code, not served).
package com.webank.mbank.securecheck;

public interface CheckCallback {
    void callback(int score, String info);
}
