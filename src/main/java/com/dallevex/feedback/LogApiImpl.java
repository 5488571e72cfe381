/*
 * Routes the LogApi calls to android.util.Log at the matching priority, from verbose through
 * error. Fatal calls, error(tag, throwable), flushToDisk and uncaughtException do nothing.
 * isLogLevelEnabled answers false for every level, so callers that check it first skip logging.
 */
package com.dallevex.feedback;

import android.util.Log;

import com.dallevex.mtp.api.LogApi;

public class LogApiImpl implements LogApi {
    @Override
    public boolean isLogLevelEnabled(int level) {
        return false;
    }

    @Override
    public void flushToDisk() {
    }


    @Override
    public void uncaughtException(Throwable throwable) {
    }


    @Override
    public void fatal(String msg) {
    }

    @Override
    public void fatal(Object tag, String msg) {
    }

    @Override
    public void fatal(Object tag, String format, Object... args) {
    }

    @Override
    public void fatal(Object tag, Throwable throwable) {
    }

    @Override
    public void fatal(Object tag, String msg, Throwable throwable) {

    }

    @Override
    public void verbose(String msg) {
        // Calls without a tag use the fixed tag "default".
        Log.v("default", msg);
    }

    @Override
    public void verbose(Object tag, String msg) {
        // The tag becomes text by string concatenation, so a null tag becomes "null" and any other
        // object uses its toString.
        Log.v("" + tag, msg);
    }

    @Override
    public void verbose(Object tag, String format, Object... args) {
        // A format that does not match its args makes String.format throw an
        // IllegalFormatException to the caller before anything is logged.
        Log.v("" + tag, String.format(format, args));
    }


    @Override
    public void verbose(Object tag, String msg, Throwable throwable) {
        // Only msg is written; the throwable is not passed to Log, so its stack trace does not
        // appear.
        Log.v("" + tag, msg);

    }

    @Override
    public void verbose(Object tag, Throwable throwable) {
        // Writes throwable.toString(), without the stack trace; a null throwable throws
        // NullPointerException here.
        Log.v("" + tag, throwable.toString());
    }

    @Override
    public void debug(String msg) {
        Log.d("default", msg);

    }

    @Override
    public void debug(Object tag, String msg) {
        Log.d("" + tag, msg);
    }

    @Override
    public void debug(Object tag, String format, Object... args) {
        Log.d("" + tag, String.format(format, args));
    }

    @Override
    public void debug(Object tag, String msg, Throwable throwable) {
        Log.d("" + tag, msg);
    }

    @Override
    public void debug(Object tag, Throwable throwable) {
        Log.d("" + tag, throwable.toString());
    }

    @Override
    public void info(String msg) {
        Log.i("default", msg);

    }

    @Override
    public void info(Object tag, String msg) {
        Log.i("" + tag, msg);

    }

    @Override
    public void info(Object tag, String format, Object... args) {
        Log.i("" + tag, String.format(format, args));
    }

    @Override
    public void info(Object tag, String msg, Throwable throwable) {
        Log.i("" + tag, msg);
    }

    @Override
    public void info(Object tag, Throwable throwable) {
        Log.i("" + tag, throwable.toString());
    }

    @Override
    public void warn(String msg) {
        Log.w("default", msg);
    }

    @Override
    public void warn(Object tag, String msg) {
        Log.w("" + tag, msg);
    }

    @Override
    public void warn(Object tag, String format, Object... args) {
        Log.w("" + tag, String.format(format, args));
    }

    @Override
    public void warn(Object tag, String msg, Throwable throwable) {
        Log.w("" + tag, msg);
    }

    @Override
    public void warn(Object tag, Throwable throwable) {
        Log.w("" + tag, throwable.toString());
    }

    @Override
    public void error(String msg) {
        Log.e("default", msg);
    }

    @Override
    public void error(Object tag, String msg) {
        Log.e("" + tag, msg);
    }

    @Override
    public void error(Object tag, String format, Object... args) {
        Log.e("" + tag, String.format(format, args));
    }

    @Override
    public void error(Object tag, String msg, Throwable throwable) {
        Log.e("" + tag, msg);
    }

    @Override
    public void error(Object tag, Throwable throwable) {

    }
}
