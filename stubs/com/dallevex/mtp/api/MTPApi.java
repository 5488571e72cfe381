// Stand-in for the MTP SDK's entry point (outside code, not served): holds the hooks the app and Furion install. Until
// then each has a default: the logger writes to android.util.Log (LogApi's defaults), the debugger logs, the monitor
// drops requests, the environment answers plain values and the context is unknown (null).
package com.dallevex.mtp.api;

import android.app.Application;
import android.content.Context;

import com.dallevex.data.MonitorReqData;

public final class MTPApi {
    /** The tag of the default logger's calls without a target. */
    public static final String TAG = "MTPApi";
    public static volatile LogApi LOGGER = new LogApi() {
    };
    public static volatile ContextApi CONTEXT = new ContextApi() {
        @Override public Context getApplicationContext() { return null; }
        @Override public Application getApplication() { return null; }
    };
    public static volatile EnvVarApi ENVVAR = new EnvVarApi() {
        @Override public int getHotFixVersionCode() { return 0; }
        @Override public boolean isSnapshot() { return false; }
        @Override public String getVersionName() { return ""; }
        @Override public int getVersionCode() { return 0; }
        @Override public boolean isTestEnv() { return false; }
        @Override public boolean isDebuggable() { return false; }
        @Override public String getChannelName() { return ""; }
    };
    public static volatile DebugApi DEBUGGER = new DebugApi() {
        @Override public void crashIfDebug(boolean flag, String format, Object... args) { LOGGER.error(TAG, format, args); }
        @Override public void crashIfDebug(Throwable e, String format, Object... args) { LOGGER.error(TAG, String.format(format, args), e); }
        @Override public void crashIfDebug(String format, Object... args) { LOGGER.error(TAG, format, args); }
    };
    public static volatile MonitorApi MONITOR = new MonitorApi() {
        @Override public void execute(Runnable runnable) { }
        @Override public void executeDelayed(Runnable runnable, long delayMillis) { }
        @Override public void request(MonitorReqData data) { }
    };

    private MTPApi() {
    }

    public static void setLogger(LogApi logger) {
        if (logger != null) {
            LOGGER = logger;
        }
    }

    public static void setContextApi(ContextApi api) {
        if (api != null) {
            CONTEXT = api;
        }
    }

    public static void setEnvVarApi(EnvVarApi api) {
        if (api != null) {
            ENVVAR = api;
        }
    }

    public static void setDebugger(DebugApi api) {
        if (api != null) {
            DEBUGGER = api;
        }
    }

    public static void setMonitorApi(MonitorApi api) {
        if (api != null) {
            MONITOR = api;
        }
    }
}
