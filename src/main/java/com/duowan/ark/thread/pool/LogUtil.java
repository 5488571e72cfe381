/*
 * Keeps a static Logger that can be replaced and starts as an implementation with no methods.
 * Because setLogger rejects null, the field is never null.
 */
package com.duowan.ark.thread.pool;

public class LogUtil {
    private static Logger logger   = new Logger() {};

    public static void setLogger(Logger l) {
        if (l == null) {
            throw new NullPointerException("Logger can not be null");
        }
        logger = l;
    }

    public interface Logger {


    }
}
