// Plain stand-in for the crash SDK's server settings (outside code, not served).
package com.yy.sdk.crashreport;

public class ServerCfg {
    public ServerCfg a(String crashHost) {
        return this;
    }

    public ServerCfg b(String anrHost) {
        return this;
    }

    public ServerCfg c(String dauHost) {
        return this;
    }

    public ServerCfg a(boolean flag) {
        return this;
    }
}
