/*
 * Creates threads that first set their Android thread priority and then run the given task,
 * optionally numbering thread names from an atomic counter.
 */
package com.duowan.ark.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class PriorityThreadFactory implements ThreadFactory {

    private int               priority;
    private String            threadName;
    private AtomicInteger     counter;
    private boolean           numbered;

    @Override
    public Thread newThread(final Runnable runnable) {

        Runnable wrapperRunnable = new Runnable() {


            @Override
            public void run() {
                // The priority is set inside the new thread because setThreadPriority acts on the
                // calling thread. A failure is swallowed so the task still runs.
                try {
                    android.os.Process.setThreadPriority(priority);
                } catch (Throwable throwable) {
                    // unable to set thread priority
                }
                runnable.run();
            }
        };
        // Example: threadName worker with numbered true gives worker-N, where N comes from
        // counter. A null threadName with numbered false falls back to the Thread's default name.
        String finalName = numbered ? threadName + "-" + counter.getAndIncrement() : threadName;
        return finalName == null ? new Thread(wrapperRunnable) : new Thread(wrapperRunnable, finalName);
    }

}
