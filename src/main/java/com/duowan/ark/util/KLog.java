/*
 * Static logging front end. Message calls go straight to MTPApi.LOGGER. Level, log file, prefix
 * and enabled settings go to an IKLog delegate and are dropped while no delegate is set.
 * externalStorageMounted is computed once, when the class loads, by comparing the storage state
 * with MEDIA_MOUNTED ignoring case.
 */
package com.duowan.ark.util;

import android.os.Environment;

import com.dallevex.mtp.api.MTPApi;

import java.io.File;

public class KLog {
    public static String   tag = "kiwi";
    /**
     * Computed once, so a later mount or unmount does not update it.
     */
    public static boolean externalStorageMounted = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);
    private static IKLog delegate;


    public static void setLevel(int level) {
        // Each setter does nothing while the delegate is null.
        if (delegate != null) {
            delegate.setLevel(level);
        }
    }

    public static void verbose(Object target, String msg) {
        MTPApi.LOGGER.verbose(target, msg);
    }


    public static void debug(Object target, String msg) {
        MTPApi.LOGGER.debug(target, msg);
    }

    /**
     * The args array is passed through unchanged alongside the message.
     */
    public static void debugWithArgs(Object target, String msg, Object... args) {
        MTPApi.LOGGER.debug(target, msg, args);
    }

    public static void info(Object target, String msg) {
        MTPApi.LOGGER.info(target, msg);
    }

    public static void infoWithArgs(Object target, String msg, Object... args) {
        MTPApi.LOGGER.info(target, msg, args);
    }

    /**
     * Unlike the other calls, warn takes no target object.
     */
    public static void warn(String msg) {
        MTPApi.LOGGER.warn(msg);
    }

    public static void error(Object target, String msg) {
        MTPApi.LOGGER.error(target, msg);
    }

    public static void errorThrowable(Object target, Throwable throwable) {
        // The throwable is passed with the target and no message string.
        MTPApi.LOGGER.error(target, throwable);
    }

    /**
     * Ignored while no delegate is set, like the other setters.
     */
    public static void setLogFile(File file) {
        if (delegate != null) {
            delegate.setLogFile(file);
        }
    }

    public static void setPrefix(String prefix) {
        if (delegate != null) {
            delegate.setPrefix(prefix);
        }
    }

    public static void setEnabled(boolean enabled) {
        if (delegate != null) {
            delegate.setEnabled(enabled);
        }
    }

}
