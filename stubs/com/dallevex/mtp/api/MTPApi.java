// Stand-in for the MTP SDK's entry point (outside code, not served): holds the hooks the app and Furion install. Until
// then each has a default: the logger writes to android.util.Log, the debugger logs, the monitor drops requests, the
// environment answers plain values and the context is unknown (null).
package com.dallevex.mtp.api;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.dallevex.data.MonitorReqData;

public final class MTPApi {
    public static volatile LogApi LOGGER = new AndroidLog();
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
        @Override public void crashIfDebug(boolean flag, String format, Object... args) { LOGGER.error("MTPApi", format, args); }
        @Override public void crashIfDebug(Throwable e, String format, Object... args) { LOGGER.error("MTPApi", String.format(format, args), e); }
        @Override public void crashIfDebug(String format, Object... args) { LOGGER.error("MTPApi", format, args); }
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

    /** Writes to android.util.Log, tagged by the target (a String as it is, another object by its simple class name). */
    public static class AndroidLog implements LogApi {
        protected static final String TAG = "MTPApi";

        /** Where every level's calls end up. */
        protected void log(int priority, String tag, String msg, Throwable e) {
            String text = e == null ? msg : msg + '\n' + Log.getStackTraceString(e);
            Log.println(priority, tag, String.valueOf(text));
        }

        private void log(int priority, Object target, String msg, Throwable e) {
            log(priority, target instanceof String ? (String) target
                    : target == null ? TAG : target.getClass().getSimpleName(), msg, e);
        }

        private static String format(String format, Object... args) {
            return String.format(format, args);
        }

        @Override public boolean isLogLevelEnabled(int level) { return Log.isLoggable(TAG, level); }
        @Override public void flushToDisk() { }
        @Override public void uncaughtException(Throwable e) { log(Log.ERROR, TAG, "uncaught exception", e); }

        @Override public void fatal(String msg) { log(Log.ASSERT, TAG, msg, null); }
        @Override public void fatal(Object target, String msg) { log(Log.ASSERT, target, msg, null); }
        @Override public void fatal(Object target, String f, Object... args) { log(Log.ASSERT, target, format(f, args), null); }
        @Override public void fatal(Object target, Throwable e) { log(Log.ASSERT, target, "", e); }
        @Override public void fatal(Object target, String msg, Throwable e) { log(Log.ASSERT, target, msg, e); }

        @Override public void verbose(String msg) { log(Log.VERBOSE, TAG, msg, null); }
        @Override public void verbose(Object target, String msg) { log(Log.VERBOSE, target, msg, null); }
        @Override public void verbose(Object target, String f, Object... args) { log(Log.VERBOSE, target, format(f, args), null); }
        @Override public void verbose(Object target, Throwable e) { log(Log.VERBOSE, target, "", e); }
        @Override public void verbose(Object target, String msg, Throwable e) { log(Log.VERBOSE, target, msg, e); }

        @Override public void debug(String msg) { log(Log.DEBUG, TAG, msg, null); }
        @Override public void debug(Object target, String msg) { log(Log.DEBUG, target, msg, null); }
        @Override public void debug(Object target, String f, Object... args) { log(Log.DEBUG, target, format(f, args), null); }
        @Override public void debug(Object target, Throwable e) { log(Log.DEBUG, target, "", e); }
        @Override public void debug(Object target, String msg, Throwable e) { log(Log.DEBUG, target, msg, e); }

        @Override public void info(String msg) { log(Log.INFO, TAG, msg, null); }
        @Override public void info(Object target, String msg) { log(Log.INFO, target, msg, null); }
        @Override public void info(Object target, String f, Object... args) { log(Log.INFO, target, format(f, args), null); }
        @Override public void info(Object target, Throwable e) { log(Log.INFO, target, "", e); }
        @Override public void info(Object target, String msg, Throwable e) { log(Log.INFO, target, msg, e); }

        @Override public void warn(String msg) { log(Log.WARN, TAG, msg, null); }
        @Override public void warn(Object target, String msg) { log(Log.WARN, target, msg, null); }
        @Override public void warn(Object target, String f, Object... args) { log(Log.WARN, target, format(f, args), null); }
        @Override public void warn(Object target, Throwable e) { log(Log.WARN, target, "", e); }
        @Override public void warn(Object target, String msg, Throwable e) { log(Log.WARN, target, msg, e); }

        @Override public void error(String msg) { log(Log.ERROR, TAG, msg, null); }
        @Override public void error(Object target, String msg) { log(Log.ERROR, target, msg, null); }
        @Override public void error(Object target, String f, Object... args) { log(Log.ERROR, target, format(f, args), null); }
        @Override public void error(Object target, Throwable e) { log(Log.ERROR, target, "", e); }
        @Override public void error(Object target, String msg, Throwable e) { log(Log.ERROR, target, msg, e); }
    }
}
