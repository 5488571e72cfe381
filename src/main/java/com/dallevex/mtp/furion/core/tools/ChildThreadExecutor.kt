package com.dallevex.mtp.furion.core.tools

/**
 * Marks a task that the scheduler hands to MultiTask.FurionExecutor, the pool.
 */
internal object ChildThreadExecutor : WhichThread()
