/*
 * Runs commands by posting them to an Android Handler, either one on a newly started HandlerThread
 * or one the caller supplies.
 */
package com.duowan.ark.util;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;

public class HandlerExecutor implements Executor{

    private Handler handler;

    public HandlerExecutor(String name) {
        HandlerThread thread = new HandlerThread(name);
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void execute(@NotNull Runnable command) {
        handler.post(command);
    }
}
