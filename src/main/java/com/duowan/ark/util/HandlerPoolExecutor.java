/*
 * Runs commands on a cached thread pool that creates threads on demand, names them
 * HandlerPoolExecutor-0, -1 and so on, and reuses idle ones.
 */
package com.duowan.ark.util;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.jetbrains.annotations.NotNull;

public class HandlerPoolExecutor implements Executor{

    private ExecutorService executor;

    public HandlerPoolExecutor() {
        // A cached pool has no queue limit on threads and ends threads that have been idle for 60
        // seconds.
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            private int nextId = 0;
            @Override
            public synchronized Thread newThread(Runnable r) {
                return new Thread(r, "HandlerPoolExecutor-" + (nextId ++));
            }
        });
    }

    @Override
    public void execute(@NotNull Runnable command) {
        executor.execute(command);
    }
}
