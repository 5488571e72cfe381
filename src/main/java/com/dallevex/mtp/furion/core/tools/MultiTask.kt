/*
 * Builds two thread pools that hand each task straight to a thread instead of queuing it, and
 * exposes each pool as a coroutine dispatcher. A task that arrives when a pool already runs its
 * maximum number of threads goes to rejectHandler, which posts it to the LoopThread handler. Idle
 * threads in both pools, core threads included, end after keepAliveTime seconds.
 */
package com.dallevex.mtp.furion.core.tools

import java.util.concurrent.BlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

object MultiTask {

    private const val keepAliveTime = 8L

    private val CPU_COUNT = Runtime.getRuntime().availableProcessors()

    /**
     * With 4 processors this is 5 threads; with 1 processor it is 2.
     */
    private val corePoolSize: Int by lazy {
        Math.max(2, CPU_COUNT + 1)
    }

    /**
     * With 4 processors this is 9; because the queue is a direct handoff, this cap decides when
     * rejection starts.
     */
    private val maximumPoolSize: Int by lazy {
        CPU_COUNT * 2 + 1
    }

    private val workQueue: BlockingQueue<Runnable> = SynchronousQueue()


    val threadFactory: ThreadFactory = object : ThreadFactory {
        private val mCount = AtomicInteger(1)
        override fun newThread(runnable: Runnable?): Thread? {
            return Thread(runnable, "FurionThread#${mCount.andIncrement}")
        }

    }

    /**
     * Read once when each pool is built, so assigning a new handler later does not reach either
     * pool.
     */
    var rejectHandler: RejectedExecutionHandler = RejectedExecutionHandler { runnable, _ ->
        LoopThread.instance.getHandler().post(runnable)
    }

    val FurionExecutor = ThreadPoolExecutor(corePoolSize, /* 线程池的基本大小 */
        maximumPoolSize, /* 线程池最大数量*/
        keepAliveTime, /* 线程活动保持时间 */
        TimeUnit.SECONDS, /* 时间单位 */
        workQueue, /* 工作队列 */
        FurionThreadFactory("furion"),
        rejectHandler)

    private val FurionHandlerExecutor = ThreadPoolExecutor(
        0, /* 线程池的基本大小 */
        CPU_COUNT + 1, /* 线程池最大数量*/
        keepAliveTime, /* 线程活动保持时间 */
        TimeUnit.SECONDS, /* 时间单位 */
        SynchronousQueue(),
        FurionThreadFactory("furion-looper", true),
        rejectHandler
    )

    init {
        FurionExecutor.allowCoreThreadTimeOut(true)
        FurionHandlerExecutor.allowCoreThreadTimeOut(true)
    }


    val FurionDispatcher: CoroutineDispatcher = FurionExecutor.asCoroutineDispatcher()

    val FurionLooperDispatcher: CoroutineDispatcher = FurionHandlerExecutor.asCoroutineDispatcher()


}
