/*
 * Runs runnables on one background looper thread named monitor, which starts lazily on first use.
 * Tasks can be posted at once or after a delay; postDelayed only forwards to executeDelayed.
 */
package com.duowan.monitor.utility;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The monitor's single worker thread: tasks run one after another, in order.
 */
public final class MonitorThread {
    private static Handler handler;

    private MonitorThread() {
    }

    /**
     * Synchronized so that concurrent first callers create just one thread. The thread is started
     * before its looper is read.
     */
    private static synchronized Handler handler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("monitor");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public static void execute(Runnable runnable) {
        handler().post(runnable);
    }

    public static void executeDelayed(Runnable runnable, long delayMillis) {
        handler().postDelayed(runnable, delayMillis);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        executeDelayed(runnable, delayMillis);
    }
}
