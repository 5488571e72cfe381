// Plain stand-in for the crash SDK's system-exit settings (outside code, not served).
package com.yy.sdk.crashreport.systemexit;

public class SystemExitCfg {
    public void a(boolean systemExitOn) {
    }

    public void b(boolean logUploadOn) {
    }
}
