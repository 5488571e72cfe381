// Plain stand-in for the account SDK's auth client (outside code, not served): only the members the start-up layer
// calls.
package com.huyaudbunify;

import com.huyaudbunify.inter.IHuyaAuthLogCallback;

public final class HuyaAuth {
    private static final HuyaAuth INSTANCE = new HuyaAuth();

    public static HuyaAuth getInstance() {
        return INSTANCE;
    }

    public void setLogCallBack(IHuyaAuthLogCallback callback) {
    }
}
