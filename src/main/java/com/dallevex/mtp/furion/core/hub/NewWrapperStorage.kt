/*
 * Holds the wrapper graph built from a TaskForest and decides which wrappers may run as done
 * messages arrive. parseDependency must run first, because it sets the lateinit collections that
 * every other method reads. Each wrapper keeps the message classes it still waits on. When a
 * wrapper finishes, its done message is cleared from the unscheduled wrappers. Any wrapper left
 * with nothing to wait for is marked scheduled and returned, so it is handed out once.
 */
package com.dallevex.mtp.furion.core.hub

import android.util.Log
import com.dallevex.mtp.furion.core.message.IMessage
import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper
import com.dallevex.mtp.furiondsl.core.TaskForest

object NewWrapperStorage {

    lateinit var taskMap: Map<String, NormalWrapperInfo>
    lateinit var beforeActions: List<BeforeActionWrapperInfo>
    lateinit var afterActions: List<AfterActionWrapperInfo>


    fun parseDependency(forest: TaskForest) {
        val triple = WrappersUtil.constructAllWrapperInfo(forest)
        taskMap = triple.first
        beforeActions = triple.second
        afterActions = triple.third
    }

    fun runNormalWrapper(instance: ISDKWrapper) {
        // first throws NoSuchElementException when the instance was not registered by
        // parseDependency.
        taskMap.values.first {
            it.wrapperInstance == instance
        }.let {
            // When the job has no alternativeInit, instance.init() runs instead.
            it.job.alternativeInit?.invoke() ?: instance.init()
            // Set only after init returns, so isSDKInitDone stays false if init throws.
            it.inited = true
        }
    }

    /**
     * 判断SDK是否已经初始化好
     */
    fun isSDKInitDone(iSDKWrapper: Class<*>): Boolean {
        // Matches on the registered class, not the instance; an unknown class yields false.
        return taskMap.values.filter {
            it.clazz == iSDKWrapper
        }.firstOrNull()?.inited ?: false
    }

    /**
     * Returns null when no wrapper is registered under that class; the cast is unchecked.
     */
    fun <T : ISDKWrapper> getSDKWrapper(iSDKWrapperClass: Class<T>): T? {
        return taskMap.values.filter {
            it.clazz == iSDKWrapperClass
        }.firstOrNull()?.wrapperInstance as T?
    }

    @Synchronized
    fun noTasks2Run(): Boolean {
        // all is true on an empty collection, so an empty forest reports nothing left to run.
        val allTasksScheduled = taskMap.values.all { it.scheduled }
        val allBeforeScheduled = beforeActions.all { it.scheduled }
        val allAfterScheduled = afterActions.all { it.scheduled }
        return allTasksScheduled && allBeforeScheduled && allAfterScheduled
    }

    /**
     * 收到的任何消息都会影响所有的wrapper，抛给后者判断
     */
    // Done messages arrive from the main, looper and pool threads at once.
    @Synchronized
    fun getWrappers2RunByMsg(msgClass: Class<out IMessage>): List<WrapperInfo> {
        // remove drops a single occurrence, so a class listed twice needs two messages before it
        // is cleared.
        beforeActions.filter { !it.scheduled }.forEach {
            it.pendingMessage.remove(msgClass)
        }
        afterActions.filter { !it.scheduled }.forEach {
            it.pendingMessage.remove(msgClass)
        }
        taskMap.values.filter { !it.scheduled }.forEach {
            it.pendingMessage.remove(msgClass)
        }
        return getTask2Run()
    }

    @Synchronized
    private fun getWrappers2RunByMsg(done: BeforeActionDone): List<WrapperInfo> {
        // Each matching unscheduled normal wrapper loses its oldest before-action message; first
        // throws if that list is already empty.
        taskMap.values.filter {
            !it.scheduled
        }.filter {
            done.affinityWrapper == it.wrapperString
        }.forEach {
            it.beforeActionMessage.first().let { message ->
                it.beforeActionMessage.remove(message)
            }
        }
        return getTask2Run()
    }

    /**
     * Called only from synchronized methods, so marking and returning happen under the same lock.
     */
    private fun getTask2Run(): List<WrapperInfo> {
        val list = mutableListOf<WrapperInfo>()
        val list1 = taskMap.values.filter {
            // Normal wrappers need both wait lists empty; before and after actions check
            // pendingMessage only.
            !it.scheduled && it.pendingMessage.isEmpty() && it.beforeActionMessage.isEmpty()
        }
        val list2 = beforeActions.filter {
            it.pendingMessage.isEmpty() && !it.scheduled
        }
        val list3 = afterActions.filter {
            it.pendingMessage.isEmpty() && !it.scheduled
        }
        list.addAll(list1)
        list.addAll(list2)
        list.addAll(list3)
        // Marking here stops a later message from returning the same wrapper, e.g. A waits on X, B
        // on X and Y: X returns A, then Y returns B.
        for (i in list) {
            i.scheduled = true
        }
        return list
    }


    @Synchronized
    fun getWrappers2RunByMsg(sdkWrapper: ISDKWrapper): List<WrapperInfo> {
        return when (sdkWrapper) {
            is BeforeActionWrapper -> {
                // The cast throws if a before-action reports any other message type.
                getWrappers2RunByMsg(sdkWrapper.getInitDoneMsg() as BeforeActionDone)
            }
            is AfterActionWrapper -> {
                // After-action completions release nothing.
                emptyList()
            }
            else -> {
                // !! throws when a normal wrapper reports no done message; only its class is
                // matched.
                getWrappers2RunByMsg(sdkWrapper.getInitDoneMsg()!!::class.java)
            }
        }.let {
            Log.d("KeepMainBusyScheduler", "get Jobs to Run $it")
            it
        }
    }


}
