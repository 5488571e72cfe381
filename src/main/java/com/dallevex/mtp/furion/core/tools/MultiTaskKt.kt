/*
 * Runs several SDK init runnables at the same time inside runBlocking, choosing a dispatcher for
 * each task from its ISDKWrapper flags.
 */
@file:JvmName("MultiTaskKt")

package com.dallevex.mtp.furion.core.tools

import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@Deprecated("")
@Throws(InterruptedException::class)
fun multiJobBycoroutine(mTasks: List<Pair<Runnable, ISDKWrapper>>) {
    // Blocks the caller until every task finishes; a task needing the main thread runs inline if
    // this is called on the main thread.
    runBlocking {
        val size = mTasks.size
        if (size > 1) {
            val jobs = ArrayList<Job>(size)
            for (i in 0 until size) {
                // The main-thread flag wins over supportHandler when both are set; tasks with
                // neither flag go to Dispatchers.Default.
                jobs.add(launch(if (mTasks[i].second.initInMainThread()) {
                    Dispatchers.Main.immediate
                } else if (mTasks[i].second.supportHandler()) {
                    LoopThread.instance.getCoroutineDispatcher()
                } else {
                    Dispatchers.Default
                }) {
                    mTasks[i].first.run()
                })
            }
            jobs.forEach {
                it.join()
            }
        } else if (mTasks.size == 1) {
            mTasks[0].first.run()
        }

    }
}
