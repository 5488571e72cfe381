/*
 * Wraps an ExecutorService as a ScheduledExecutor and hands every execute call straight to it.
 */
package com.duowan.ark.thread.pool;

import java.util.concurrent.ExecutorService;

import org.jetbrains.annotations.NotNull;

public class ScheduledExecutorAdapter implements ScheduledExecutor {

    /**
     * Loading the class starts one shared handler work thread named ScheduledExecutorAdapter at
     * priority 0.
     */
    private static WorkThread workThread = new HandlerWorkFactory().newWorkThread("ScheduledExecutorAdapter", 0);
    private ExecutorService    executor;

    public ScheduledExecutorAdapter(ExecutorService executor) {
        // Null is rejected at construction, so execute always has an executor to call.
        if (executor == null) {
            throw new NullPointerException("ScheduledThreadPoolExecutor may not be null");
        }
        this.executor = executor;

    }

    @Override
    public void execute(@NotNull Runnable command) {
        executor.execute(command);
    }

}
