/*
 * Runs a graph of SDK wrapper inits so that the thread which first dispatches keeps taking work
 * until every received task has finished. dispatchTasks turns incoming WrapperInfo into Tasks,
 * marks the caller's task finished, and then either starts the loop on the calling thread or,
 * while the loop runs and the main thread is busy, hands waiting tasks to the looper thread or the
 * child executor. Every init ends by asking getTaskToRun for the wrappers it releases and passing
 * them back into dispatchTasks with its own task, so control cycles between these methods.
 * receivedTasks and the flags are shared across threads and changed under writeLock.
 */
package com.dallevex.mtp.furion.core.tools

import android.util.Log
import com.dallevex.mtp.furion.core.hub.ActionWrapper
import com.dallevex.mtp.furion.core.hub.WrapperInfo
import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper
import com.dallevex.mtp.furiondsl.core.Dispatchers
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * 让主线程保持忙绿，意思是一直会有任务执行，直到该执行的执行完毕
 */
internal class KeepMainBusyScheduler(
  private val initWrapper: (ISDKWrapper) -> Unit,
  private val getTaskToRun: (ISDKWrapper) -> List<WrapperInfo>,
  private val noTaskToRun: () -> Boolean
) {

  /**
   * True while keepMainThreadBusyRunning is looping; it decides whether a dispatch starts the loop
   * or hands tasks out directly.
   */
  @Volatile
  private var scheduleRunning = false
  /**
   * Cleared when no task is incoming and every received task is finished; this ends the loop,
   * which then sets it again.
   */
  @Volatile
  private var keepRunning = true
  /**
   * Tasks are never removed, so finished ones are filtered out on each pass through the flags.
   */
  private val receivedTasks = CopyOnWriteArrayList<Task>()
  /**
   * Cleared when the loop picks work and set again after a main-thread init, so dispatches from
   * other threads only offload while the loop thread is occupied.
   */
  @Volatile
  private var mainThreadIsIdle = true


  /**
   * running is set once, when runInitFunc claims the task; finish is set by the dispatch that
   * follows its init.
   */
  data class Task(
    val wrapper: ISDKWrapper,
    val priority: Int,
    val whichThread: WhichThread,
    val sampleRuntimeMillis: Int = 0 // 这个采样时间是通过打点测试出来的，如果有的话，在要安排任务时能有一定的依据
  ) {
    /** Wrapper已经开始运行，但还没有完成 */
    @Volatile
    var running = false
    /** Wrapper已经执行了init函数，初始化完毕 */
    @Volatile
    var finish = false
  }

  /**
   * 接受任务并安排啥时候执行
   */
  fun dispatchTasks(tasks: List<WrapperInfo>, finished: Task? = null) {
    val mainThreadTaskRunningNow = mutableListOf<Task>()

    // Held through receipt, marking and filtering; both the early return and the normal path must
    // unlock.
    writeLock.lock()
    tasks.map {
      val p = it.priority
      // A priority of -1 is only logged; the task is still queued with it.
      if (p == -1) {
        Log.e(TAG, "fail to assign $it priority, assign -1 instead")
      } else {
        Log.d(TAG, "task: $it, priority is: $p")
      }

      // Any dispatcher other than Looper or Main becomes WhateverThread, which runs on the child
      // executor.
      val w: WhichThread = when(it.inWhichThread) {
        Dispatchers.Looper -> LooperThread
        Dispatchers.Main -> MainThread
        else -> WhateverThread
      }

      Task(it.wrapperInstance, it.priority, w)
    }.also { ts ->
      for (task in ts) {
        Log.d(TAG, "task:[${task.wrapper}, ${task.whichThread}, ${task.priority}] received")
      }
      receivedTasks.addAll(ts)
    }
    // The finished task is marked only once the tasks it releases are received, all under the lock, so no
    // other thread sees every task finished in between and ends the loop early.
    finished?.finish = true

    // 先过滤掉已经完成了的任务
    val list = receivedTasks.filter { !it.finish }

    // 判断下当前任务是否是状态跳转的，如果全执行完了，就不要再进行循环了
    // With nothing received left unfinished, no wrapper can release another, so the loop also ends when some
    // still wait for a dependency that failed or never runs.
    if (tasks.isEmpty() && list.isEmpty()) {
      // A false result here means some wrappers are still waiting, yet nothing is left that could
      // release them.
      if (!noTaskToRun()) {
        Log.e(TAG, "wrappers left waiting for a dependency that never finished")
      }
      keepRunning = false
      Log.d(TAG, "Thead:${Thread.currentThread().id} no task to run , keepRunning:$keepRunning")
      writeLock.unlock()
      return
    }


    // 如果主线程忙，收集还没开始运行的任务
    if (!mainThreadIsIdle) {
      // Tasks of every thread kind are collected, but only looper and WhateverThread ones are run
      // below; main-thread ones wait for the loop.
      mainThreadTaskRunningNow.addAll(receivedTasks.filter { !it.running })
    }
    writeLock.unlock()

    // The first dispatch blocks its caller inside the loop until keepRunning is cleared.
    if (!scheduleRunning) {
      Log.d(TAG, "keepRunning == $keepRunning, KeepMainBusyScheduler begin to run")
      keepMainThreadBusyRunning()
    } else {
      // 主线程不空闲
      if (!mainThreadIsIdle) {
        // 原则是把主线程的坑留给要运行在主线程的Wrapper
        // 则把优先级高的预安排在子线程、looper线程执行
        // 在一个新的线程上执行的，因为不存在有已加载的Wrapper运行在该线程上，所以也就不需要考虑这个线程上是否和已加载的Wrapper冲突
        val looperTasks = mainThreadTaskRunningNow.filter { it.whichThread == LooperThread }.sortedBy { it.priority }
        // Child tasks are started before looper tasks, each group in ascending priority number.
        mainThreadTaskRunningNow.filter { it.whichThread == WhateverThread }.sortedBy { it.priority }.forEach {
          runInitFunc(it, ChildThreadExecutor)
        }
        looperTasks.forEach {
          runInitFunc(it, LooperThread)
        }
      }
    }
  }

  /**
   * 保证主线程始终是忙绿状态，如果没有任务需要执行，会循环阻塞执行
   */
  private fun keepMainThreadBusyRunning() {
    scheduleRunning = true
    do {
      writeLock.lock()
      // A snapshot; another thread may claim some of these first, which runInitFunc detects.
      val tasksToRun =
        receivedTasks
          .filter { !it.running }
          .sortedBy { it.priority }
      writeLock.unlock()

      // With nothing unclaimed the loop repeats at once. A single task runs on the loop thread
      // whatever its whichThread.
      when (tasksToRun.size) {
        0 ->
          mainThreadIsIdle = true
        1 -> {
          mainThreadIsIdle = false
          runInitFunc(tasksToRun[0], MainThread)
        }
        else -> {
          mainThreadIsIdle = false
          mainThreadScheduleMultiTask(tasksToRun)
        }
      }

    } while (keepRunning)
    // ready for a later graph (Furion.initSub, or init again in the same process)
    scheduleRunning = false
    // Reset here so the next dispatch can start a new loop.
    keepRunning = true
  }

  /**
   * The list arrives sorted, so index 0 holds the lowest priority number.
   */
  private fun mainThreadScheduleMultiTask(list: List<Task>) {
    val tasksWantRunOnMainThread = list.filter { it.whichThread == MainThread }
    val tasksWantRunOnLooperThread = list.filter { it.whichThread == LooperThread }
    val tasksWantRunOnChildThread = list.filter { it.whichThread == WhateverThread }

    if (tasksWantRunOnMainThread.isEmpty() && tasksWantRunOnLooperThread.isEmpty()) {
      // 没有需要运行在其他线程的Wrapper，把需要在子线程运行的Wrapper抛出去
      for (i in 0 until (tasksWantRunOnChildThread.size - 1)) {
        runInitFunc(tasksWantRunOnChildThread[i], ChildThreadExecutor)
      }
      runInitFunc(tasksWantRunOnChildThread[tasksWantRunOnChildThread.size - 1], MainThread)
    } else if (tasksWantRunOnMainThread.isNotEmpty() && tasksWantRunOnLooperThread.isEmpty()) {
      // 从高优先级到低优先级，把需要在子线程上运行的Wrapper线程抛出去
      tasksWantRunOnChildThread.forEach {
        runInitFunc(it, ChildThreadExecutor)
      }
      tasksWantRunOnMainThread.forEach {
        runInitFunc(it, MainThread)
      }
    } else if (tasksWantRunOnMainThread.isEmpty() && tasksWantRunOnLooperThread.isNotEmpty()) {
      tasksWantRunOnChildThread.forEach {
        runInitFunc(it, ChildThreadExecutor)
      }
      // With looper tasks [L0, L1, L2], L1 is posted to the looper and L0 runs here; L2 stays
      // unclaimed for the next pass.
      if (tasksWantRunOnLooperThread.size > 1) {
        // 此时有两个需要运行在非主线程的，两个Looper应该有时间差，
        // 让高优先级的放在主线程运行，低优先级的放到Looper线程运行
        runInitFunc(tasksWantRunOnLooperThread[1], LooperThread)
        runInitFunc(tasksWantRunOnLooperThread[0], MainThread)
      } else {
        runInitFunc(tasksWantRunOnLooperThread[0], MainThread)
      }
    } else {
      tasksWantRunOnChildThread.forEach {
        runInitFunc(it, ChildThreadExecutor)
      }
      tasksWantRunOnLooperThread.forEach {
        runInitFunc(it, LooperThread)
      }
      tasksWantRunOnMainThread.forEach {
        runInitFunc(it, MainThread)
      }
    }
  }

  /**
   * A main-thread init runs synchronously on the calling thread; the other two are queued, and
   * each of them dispatches from the thread it ran on.
   */
  private fun runInitFunc(task: Task, thread: WhichThread) {
    // Claimed under the lock before init: the loop and a dispatch on another thread may both have picked this
    // task from their snapshots, and only the first runs it.
    writeLock.lock()
    val claimed = !task.running
    task.running = true
    writeLock.unlock()
    if (!claimed) {
      return
    }
    var sdkName: String = ""
    var init: String = ""
    if (thread == MainThread) {
      val startTime = System.currentTimeMillis()
      val inited = tryInit(task.wrapper)
      sdkName = task.wrapper::class.java.simpleName
      init = "MainThread"
      val executeTime = System.currentTimeMillis() - startTime
      val threadId = Thread.currentThread().id
      val affinity = if (task.wrapper is ActionWrapper) (task.wrapper as ActionWrapper).affinityWrapper else ""
      Log.e(TAG, "SDK: $sdkName [$affinity] Init in $init init Done, " +
          "thread id:$threadId, execute time is $executeTime")
      // A failed init passes an empty list, so the dispatch only marks the task finished.
      val list = if (inited) getTaskToRun.invoke(task.wrapper) else emptyList()
      // Set before dispatching so that the nested dispatch leaves pending tasks to the loop rather
      // than offloading them.
      mainThreadIsIdle = true
      dispatchTasks(list, task)
    } else if (thread == LooperThread) {
      // Runs on the single background HandlerThread, so looper tasks initialise one after another
      // in posting order.
      LoopThread.instance.getHandler().post{
        val startTime = System.currentTimeMillis()
        val inited = tryInit(task.wrapper)
        sdkName = task.wrapper::class.java.simpleName
        init = "LooperThread"
        val executeTime = System.currentTimeMillis() - startTime
        val threadId = Thread.currentThread().id
        val affinity = if (task.wrapper is ActionWrapper) (task.wrapper as ActionWrapper).affinityWrapper else ""
        Log.e(TAG, "SDK: $sdkName [$affinity] Init in $init init Done, " +
            "thread id:$threadId, execute time is $executeTime")
        val list = if (inited) getTaskToRun.invoke(task.wrapper) else emptyList()
        dispatchTasks(list, task)
      }
    } else {
      // child thread
      MultiTask.FurionExecutor.execute{
        val startTime = System.currentTimeMillis()
        val inited = tryInit(task.wrapper)
        sdkName = task.wrapper::class.java.simpleName
        init = "ChildThread"
        val executeTime = System.currentTimeMillis() - startTime
        val threadId = Thread.currentThread().id
        val affinity = if (task.wrapper is ActionWrapper) (task.wrapper as ActionWrapper).affinityWrapper else ""
        Log.e(TAG, "SDK: $sdkName [$affinity] Init in FurionExecutor init Done, " +
            "thread id:$threadId, execute time is $executeTime")
        val list = if (inited) getTaskToRun.invoke(task.wrapper) else emptyList()
        dispatchTasks(list, task)
      }
    }
  }

  /**
   * A failed init is logged and ends the task without its done message, so the wrappers waiting for it stay
   * waiting and the others go on.
   */
  private fun tryInit(wrapper: ISDKWrapper): Boolean {
    // Only Exception subclasses are caught; an Error thrown by init propagates to the running
    // thread.
    return try {
      initWrapper(wrapper)
      true
    } catch (e: Exception) {
      Log.e(TAG, "SDK: ${wrapper::class.java.simpleName} init failed", e)
      false
    }
  }

  companion object {
    private const val TAG = "KeepMainBusyScheduler"
  }

  /**
   * Only the write side is used, so this acts as one reentrant exclusive lock.
   */
  private val rwLock = ReentrantReadWriteLock()
  private val writeLock = rwLock.writeLock()
}
