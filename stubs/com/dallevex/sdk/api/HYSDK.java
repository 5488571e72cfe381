// Stand-in for the HY VOD player SDK (native, not served): init succeeds at once and tells the global listener.
package com.dallevex.sdk.api;

import android.content.Context;

public class HYSDK {
    private static final HYSDK INSTANCE = new HYSDK();
    private HYLiveGlobalListenerAdapter globalListener;

    public static HYSDK getInstance() {
        return INSTANCE;
    }

    public void setGlobalListener(HYLiveGlobalListenerAdapter listener) {
        globalListener = listener;
    }

    public void init(Context context, int appId, String logPath, HYConstant.SignalClientInfo clientInfo,
                     HYConstant.MonitorReportInfo reportInfo) {
        if (globalListener != null) {
            globalListener.onSdkInitResult(true);
        }
    }

    public void setRealtimeCachePath(String path) {
    }

    public void setGlobalConfig(int key, int value) {
    }
}
