// Plain stand-in for the crash SDK's settings (outside code, not served).
package com.yy.sdk.crashreport;

public class CrashCfg {
    public CrashCfg a(boolean encryptOn) {
        return this;
    }
}
