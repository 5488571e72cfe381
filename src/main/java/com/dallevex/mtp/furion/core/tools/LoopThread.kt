/*
 * Lazily creates one background HandlerThread and exposes its Handler, plus a coroutine dispatcher
 * over it, for work that must share that thread.
 */
package com.dallevex.mtp.furion.core.tools

import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlin.LazyThreadSafetyMode

class LoopThread private constructor(){
    companion object {
        val instance: LoopThread by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { LoopThread() }
    }
    var mDelayHandler: Handler
    init {
        val thread = HandlerThread("furion delay thread")
        thread.priority = Process.THREAD_PRIORITY_BACKGROUND
        thread.start()
        mDelayHandler = Handler(thread.looper)
    }

    fun getHandler(): Handler{
        return mDelayHandler
    }

    fun getCoroutineDispatcher(): CoroutineDispatcher{
        // Each call wraps the same handler in a new dispatcher.
        return mDelayHandler.asCoroutineDispatcher()
    }

}
