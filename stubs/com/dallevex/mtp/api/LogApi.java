// Stand-in for the MTP SDK's logging interface (outside code, not served). Every call has a default that ends in
// log(priority, tag, msg, e), which writes to android.util.Log, tagged by the target (a String as it is, another
// object by its simple class name); MTPApi's default logger and KLogImpl take these defaults.
package com.dallevex.mtp.api;

import android.util.Log;

public interface LogApi {
    /** Where every level's calls end up (a call without a target is tagged MTPApi.TAG). */
    default void log(int priority, String tag, String msg, Throwable e) {
        String text = e == null ? msg : msg + '\n' + Log.getStackTraceString(e);
        Log.println(priority, tag, String.valueOf(text));
    }

    private void log(int priority, Object target, String msg, Throwable e) {
        log(priority, target instanceof String ? (String) target
                : target == null ? MTPApi.TAG : target.getClass().getSimpleName(), msg, e);
    }

    default boolean isLogLevelEnabled(int level) { return Log.isLoggable(MTPApi.TAG, level); }
    default void flushToDisk() { }
    default void uncaughtException(Throwable e) { log(Log.ERROR, MTPApi.TAG, "uncaught exception", e); }

    default void fatal(String msg) { log(Log.ASSERT, MTPApi.TAG, msg, null); }
    default void fatal(Object target, String msg) { log(Log.ASSERT, target, msg, null); }
    default void fatal(Object target, String format, Object... args) { log(Log.ASSERT, target, String.format(format, args), null); }
    default void fatal(Object target, Throwable e) { log(Log.ASSERT, target, "", e); }
    default void fatal(Object target, String msg, Throwable e) { log(Log.ASSERT, target, msg, e); }

    default void verbose(String msg) { log(Log.VERBOSE, MTPApi.TAG, msg, null); }
    default void verbose(Object target, String msg) { log(Log.VERBOSE, target, msg, null); }
    default void verbose(Object target, String format, Object... args) { log(Log.VERBOSE, target, String.format(format, args), null); }
    default void verbose(Object target, Throwable e) { log(Log.VERBOSE, target, "", e); }
    default void verbose(Object target, String msg, Throwable e) { log(Log.VERBOSE, target, msg, e); }

    default void debug(String msg) { log(Log.DEBUG, MTPApi.TAG, msg, null); }
    default void debug(Object target, String msg) { log(Log.DEBUG, target, msg, null); }
    default void debug(Object target, String format, Object... args) { log(Log.DEBUG, target, String.format(format, args), null); }
    default void debug(Object target, Throwable e) { log(Log.DEBUG, target, "", e); }
    default void debug(Object target, String msg, Throwable e) { log(Log.DEBUG, target, msg, e); }

    default void info(String msg) { log(Log.INFO, MTPApi.TAG, msg, null); }
    default void info(Object target, String msg) { log(Log.INFO, target, msg, null); }
    default void info(Object target, String format, Object... args) { log(Log.INFO, target, String.format(format, args), null); }
    default void info(Object target, Throwable e) { log(Log.INFO, target, "", e); }
    default void info(Object target, String msg, Throwable e) { log(Log.INFO, target, msg, e); }

    default void warn(String msg) { log(Log.WARN, MTPApi.TAG, msg, null); }
    default void warn(Object target, String msg) { log(Log.WARN, target, msg, null); }
    default void warn(Object target, String format, Object... args) { log(Log.WARN, target, String.format(format, args), null); }
    default void warn(Object target, Throwable e) { log(Log.WARN, target, "", e); }
    default void warn(Object target, String msg, Throwable e) { log(Log.WARN, target, msg, e); }

    default void error(String msg) { log(Log.ERROR, MTPApi.TAG, msg, null); }
    default void error(Object target, String msg) { log(Log.ERROR, target, msg, null); }
    default void error(Object target, String format, Object... args) { log(Log.ERROR, target, String.format(format, args), null); }
    default void error(Object target, Throwable e) { log(Log.ERROR, target, "", e); }
    default void error(Object target, String msg, Throwable e) { log(Log.ERROR, target, msg, e); }
}
