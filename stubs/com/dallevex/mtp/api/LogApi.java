// Stand-in for the MTP SDK's logging interface (outside code, not served).
package com.dallevex.mtp.api;

public interface LogApi {
    boolean isLogLevelEnabled(int level);

    void flushToDisk();

    void uncaughtException(Throwable e);

    void fatal(String msg);

    void fatal(Object target, String msg);

    void fatal(Object target, String format, Object... args);

    void fatal(Object target, Throwable e);

    void fatal(Object target, String msg, Throwable e);

    void verbose(String msg);

    void verbose(Object target, String msg);

    void verbose(Object target, String format, Object... args);

    void verbose(Object target, Throwable e);

    void verbose(Object target, String msg, Throwable e);

    void debug(String msg);

    void debug(Object target, String msg);

    void debug(Object target, String format, Object... args);

    void debug(Object target, Throwable e);

    void debug(Object target, String msg, Throwable e);

    void info(String msg);

    void info(Object target, String msg);

    void info(Object target, String format, Object... args);

    void info(Object target, Throwable e);

    void info(Object target, String msg, Throwable e);

    void warn(String msg);

    void warn(Object target, String msg);

    void warn(Object target, String format, Object... args);

    void warn(Object target, Throwable e);

    void warn(Object target, String msg, Throwable e);

    void error(String msg);

    void error(Object target, String msg);

    void error(Object target, String format, Object... args);

    void error(Object target, Throwable e);

    void error(Object target, String msg, Throwable e);
}
