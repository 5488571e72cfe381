/*
 * Builds a ThreadPoolExecutor with a direct hand-off queue and numbered thread names, and returns
 * it wrapped in a ScheduledExecutorAdapter.
 */
package com.duowan.ark.thread.pool;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Pools {

    public static ScheduledExecutor newScheduledExecutor(int corePoolSize,
            int maxPoolSize,
            final String name) {


        // A SynchronousQueue holds no tasks, so each submission needs an idle or a new thread, and
        // the pool rejects the task once maxPoolSize threads are busy. Threads above the core size
        // end after 60 idle seconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 60, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(), new java.util.concurrent.ThreadFactory() {

            private final AtomicInteger threadCounter = new AtomicInteger(1);
            @Override
            public Thread newThread(Runnable r) {
                // Threads are named name-1-thread, name-2-thread and so on; the atomic counter
                // keeps numbers unique when threads are created concurrently.
                return new Thread(r, name + "-" + threadCounter.getAndIncrement() + "-thread");
            }

        });

        return new ScheduledExecutorAdapter(executor);
    }
}
