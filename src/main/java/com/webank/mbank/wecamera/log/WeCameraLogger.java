/*
 * Routes camera log calls either to an installed ILog or to android.util.Log. Each static entry
 * method prefixes the tag through buildTag. If a logger is set, the call goes to it with its
 * priority. Otherwise it writes to Log only when logLevel is at or below that priority, and hands
 * any throwable to the exception handler. The three-argument forms pass a null throwable, and
 * logger, logLevel and exceptionHandler are static state shared by every caller.
 */
package com.webank.mbank.wecamera.log;

import android.util.Log;

public class WeCameraLogger {

    public static void resetLogLevel() {
        // above every android.util.Log priority, so nothing is printed without a custom logger
        logLevel = 10;
    }

    /**
     * The static block below runs after this initializer, so the starting level is the one
     * resetLogLevel sets, not Log.ERROR.
     */
    private static int logLevel = Log.ERROR;
    /**
     * When non-null, every entry method hands messages to it and skips both the level check and
     * the exception handler.
     */
    private static ILog logger;

    static {
        resetLogLevel();
    }

    public interface ExceptionHandler {

        /**
         * Every call made in this class passes true for handled, from the fallback path.
         */
        void handle(boolean handled, Throwable e);
    }

    /**
     * Adds no members; it is usable wherever an ILog is expected.
     */
    public abstract static class ILog2 extends ILog {
    }

    public static abstract class ILog {
        public abstract void verbose(String tag, Throwable t, String msg, Object... args);

        public abstract void debug(String tag, Throwable t, String msg, Object... args);

        public abstract void info(String tag, Throwable t, String msg, Object... args);

        public abstract void warn(String tag, Throwable t, String msg, Object... args);

        public abstract void error(String tag, Throwable t, String msg, Object... args);

        /**
         * Does nothing unless overridden; log sends Log.ASSERT here.
         */
        public void wtf(String tag, Throwable t, String msg, Object... args) {

        }

        /**
         * Dispatches a Log priority to the matching method; a value outside VERBOSE through
         * ASSERT, such as 10, matches no case and is dropped.
         */
        public void log(int priority, String tag, Throwable t, String msg, Object... args) {
            switch (priority) {
                case Log.VERBOSE:
                    verbose(tag, t, msg, args);
                    break;
                case Log.DEBUG:
                    debug(tag, t, msg, args);
                    break;

                case Log.INFO:

                    info(tag, t, msg, args);
                    break;
                case Log.WARN:

                    warn(tag, t, msg, args);
                    break;

                case Log.ERROR:
                    error(tag, t, msg, args);
                    break;

                case Log.ASSERT:
                    wtf(tag, t, msg, args);
                    break;
            }
        }
    }

    public static final class Config {
        /**
         * The private constructor means the only instance is the one held in the config field.
         */
        private Config() {
        }
    }

    /**
     * Prints the stack trace only when handled is false, so handleException, which always passes
     * true, prints nothing with this default.
     */
    private static ExceptionHandler exceptionHandler = new ExceptionHandler() {
        @Override
        public void handle(boolean handled, Throwable e) {
            if (e != null && !handled) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Passing null restores the fallback path to android.util.Log.
     */
    public static void setLogger(ILog logger) {
        WeCameraLogger.logger = logger;
    }

    private static Config config = new Config();

    public static void debug(String tag, String msg, Object... args) {
        debug(tag, null, msg, args);
    }

    public static void info(String tag, String msg, Object... args) {
        info(tag, null, msg, args);
    }

    public static void warn(String tag, String msg, Object... args) {
        warn(tag, null, msg, args);
    }

    /**
     * For example, debug("Preview", null, "size %d", 3) logs "size 3" under tag "WeCamera-Preview"
     * when it takes the fallback path.
     */
    public static void debug(String tag, Throwable t, String msg, Object... args) {

        tag = buildTag(tag);
        if (logger != null) {
            logger.log(Log.DEBUG, tag, t, msg, args);
        } else {
            if (logLevel <= Log.DEBUG) {
                // Formatting only when args is non-empty lets a message containing a bare % print
                // as is; with args, a bad format string makes String.format throw.
                if (args.length > 0) {
                    Log.d(tag, String.format(msg, args), t);
                } else {
                    Log.d(tag, msg, t);
                }
                // Runs only on the fallback path and only when the message passed the level check.
                handleException(true, t);
            }
        }

    }

    public static void info(String tag, Throwable t, String msg, Object... args) {
        tag = buildTag(tag);
        if (logger != null) {
            logger.log(Log.INFO, tag, t, msg, args);
        } else {
            if (logLevel <= Log.INFO) {

                if (args.length > 0) {
                    Log.i(tag, String.format(msg, args), t);
                } else {
                    Log.i(tag, msg, t);
                }
                handleException(true, t);
            }
        }

    }

    public static void warn(String tag, Throwable t, String msg, Object... args) {
        tag = buildTag(tag);
        if (logger != null) {
            logger.log(Log.WARN, tag, t, msg, args);
        } else {
            if (logLevel <= Log.WARN) {

                if (args.length > 0) {
                    Log.w(tag, String.format(msg, args), t);
                } else {
                    Log.w(tag, msg, t);
                }

                handleException(true, t);
            }

        }

    }

    public static void error(String tag, Throwable t, String msg, Object... args) {
        tag = buildTag(tag);
        if (logger != null) {
            logger.log(Log.ERROR, tag, t, msg, args);
        } else {
            if (logLevel <= Log.ERROR) {

                if (args.length > 0) {
                    Log.e(tag, String.format(msg, args), t);
                } else {
                    Log.e(tag, msg, t);
                }

                handleException(true, t);
            }
        }

    }

    private static void handleException(boolean sendToServer, Throwable e) {
        if (exceptionHandler != null && e != null) {
            exceptionHandler.handle(sendToServer, e);
        }
    }

    /**
     * A null tag gives "WeCamera", and "Preview" gives "WeCamera-Preview".
     */
    private static String buildTag(String tag) {
        if (tag == null) {
            return "WeCamera";
        }
        return "WeCamera-" + tag;
    }

}
