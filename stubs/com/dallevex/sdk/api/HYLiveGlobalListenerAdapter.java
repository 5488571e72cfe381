// Stand-in for the HY VOD player SDK (native, not served): the SDK-wide listener.
package com.dallevex.sdk.api;

public class HYLiveGlobalListenerAdapter {
    public void onSdkInitResult(boolean success) {
    }
}
