/*
 * Builds threads for executors, each wrapping the task so that, when looper is set, the new thread
 * lowers its own priority before running it.
 */
package com.dallevex.mtp.furion.core.tools

import android.os.Process
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Names threads "prefix#n". Threads for looper work run at background priority.
 */
class FurionThreadFactory(private val prefix: String, private val looper: Boolean = false) : ThreadFactory {
    private val count = AtomicInteger(1)

    override fun newThread(runnable: Runnable): Thread {
        return Thread({
            if (looper) {
                // setThreadPriority acts on the calling thread, so it must run inside the new
                // thread rather than in newThread.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
            }
            runnable.run()
        }, "$prefix#${count.getAndIncrement()}")
    }
}
