// Plain stand-in for the face SDK's login request to the vendor's server (outside code and server, not available):
// every login fails as a network failure, which the SDK reports to its login listener.
package com.webank.facelight.Request;

import com.webank.mbank.wehttp2.WeOkHttp;
import com.webank.mbank.wehttp2.WeReq;

import java.io.IOException;

public final class LoginRequest {
    private LoginRequest() {
    }

    public static void requestExec(WeOkHttp http, String url, String compareType, boolean desensitization,
                                   boolean hasUserInfo, WeReq.Callback<LoginResponse> callback) {
        callback.onStart(null);
        callback.onFailed(null, WeReq.ErrType.NETWORK, -1, "no login server", new IOException("no login server: " + url));
        callback.onFinish();
    }

    public static class LoginResponse {
        public String code;
        public String msg;
        public String csrfToken;
        public Result result;
    }

    public static class Result {
        public String activeType;
        public String needLogReport;
        public String needAuth;
        public String protocolName;
        public String protocolCorpName;
    }
}
