package com.synolix.ox.utils;

import android.app.Application;
import android.util.Log;

/** Logs every uncaught exception, with the process it came from, then hands it to the previous handler. */
public class CrashDefender {

    public static void init(Application application, boolean mainProcess) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            Log.e("CrashDefender", "uncaught in " + thread.getName() + (mainProcess ? " (main process)" : " (" + application.getPackageName() + " secondary process)"), e);
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
    }
}
