// Stand-in for the MTP log SDK's LogApi (outside code, not served): hands every call on to KLog, tagged by the
// target (a String as it is, another object by its simple class name).
package com.dallevex.mtp.logwrapper;

import android.util.Log;

import com.dallevex.mtp.api.LogApi;

public class KLogImpl implements LogApi {
    private static final String TAG = "KLog";

    private static void log(int priority, Object target, String msg, Throwable e) {
        String tag = target instanceof String ? (String) target : target == null ? TAG : target.getClass().getSimpleName();
        KLog.log(priority, tag, msg, e, true);
    }

    private static String format(String format, Object... args) {
        return String.format(format, args);
    }

    @Override public boolean isLogLevelEnabled(int level) { return KLog.isLogLevelEnabled(level); }
    @Override public void flushToDisk() { KLog.flushToDisk(); }
    @Override public void uncaughtException(Throwable e) { log(Log.ERROR, TAG, "uncaught exception", e); KLog.flushToDisk(); }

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
