// Plain stand-in for the carrier one-tap login SDK's answer callback (outside code, not served).
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(JSONObject result);
}
