/*
 * Registers SDK wrapper instances from a task forest, turns each wrapper's predecessors into a
 * list of init-done message classes it still waits for, and releases wrappers as matching messages
 * arrive. parseDependency must run first: it fills the class-to-instance map, then builds the
 * pending lists. Each message passed to awakenSDKInit strikes its class from every list, hands out
 * the entries whose lists are now empty, and passes them to multiInitSDK. realInitSDK runs one
 * wrapper's init, marks its class done and records its timing. When no pending entries remain,
 * multiInitSDK sets isInit and posts the timing map on EventBus.
 */
package com.dallevex.mtp.furion.core.hub

import android.os.Looper
import android.util.Log

import com.dallevex.mtp.furion.core.message.IDelayMessage
import com.dallevex.mtp.furion.core.message.IMessage
import com.dallevex.mtp.furion.core.message.WrapperFinishMessage
import com.dallevex.mtp.furion.core.pojo.performance.InitializationInfo
import com.dallevex.mtp.furion.core.quality.SdkContainer
import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper
import com.dallevex.mtp.furiondsl.core.Dispatchers
import com.dallevex.mtp.furiondsl.core.TaskForest
import com.dallevex.oak.componentkit.service.ServiceCenter

import de.greenrobot.event.EventBus

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 多个wrapper时，存储、并行启动、同步的地方
 */
@Deprecated("这个类已经废弃了，被DAG替代 -> EngineDAG")
object WrappersStorage {
    const val TAG = "WrappersStorage"
    /**
     * Each entry is removed once it is handed out to run, so an empty map means nothing is
     * pending; it is read and changed under synchronized(mWrappers2Messages).
     */
    internal val mWrappers2Messages: HashMap<ISDKWrapper, CopyOnWriteArrayList<Class<out IMessage>>> = HashMap()
    /**
     * setSDKInitDone sets a class to true after its init() returns; isSDKInitDone reads a missing
     * class as false.
     */
    internal val mWrappersInitStates = ConcurrentHashMap<Class<out ISDKWrapper>, Boolean>()
    /**
     * Filled by fillAllWrappers; getISDKWrapperClass scans it in reverse, from instance to class.
     */
    internal val mWrapers2IWrapper = ConcurrentHashMap<Class<out ISDKWrapper>, ISDKWrapper>()
    internal val wrapper2ThreadMap = mutableMapOf<ISDKWrapper, Dispatchers>()
    internal val sdkWrapperPriorityMap = HashMap<ISDKWrapper, Int>()

    /**
     * Incremented once per non-empty batch in multiInitSDK; realInitSDK stamps the current value,
     * so wrappers in the same batch can share a sequence number.
     */
    private var sequenceId = AtomicInteger(0)
    @Volatile
    var isInit = false

    private val sdkContainer = SdkContainer()
    /**
     * Key of the overall timing entry; the !! throws during object initialization if getSdkName
     * returns null for "all".
     */
    private val totalSDK: String = sdkContainer.getSdkName("all")!!

    /**
     * sdk初始化性能map
     */
    private val performanceMap = ConcurrentHashMap<String, InitializationInfo>()

    private val dataFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * Class.forName throws if a clazzStr does not resolve; each instance is stored together with
     * its task's inWhatThread value.
     */
    private fun fillAllWrappers(forest: TaskForest) {
        forest.allNodes.forEach { task ->
            @Suppress("UNCHECKED_CAST")
            val c = Class.forName(task.clazzStr) as Class<out ISDKWrapper>
            val wrapper = ServiceCenter.a(c)
            mWrapers2IWrapper[c] = wrapper
            wrapper2ThreadMap[wrapper] = task.inWhatThread
        }
    }

    /**
     * Example: dependencies {B: [A]} adds the class of A's init-done message to B's list, so B
     * becomes runnable only after a message of that class arrives.
     */
    private fun setUpWrapperMessageRelations(forest: TaskForest) {
        forest.dependencies.forEach { (key, value) ->
            @Suppress("UNCHECKED_CAST")
            val current = Class.forName(key) as Class<out ISDKWrapper>
            value.forEach { pre ->
                @Suppress("UNCHECKED_CAST")
                val preClass = Class.forName(pre) as Class<out ISDKWrapper>
                // Both classes must already be registered by fillAllWrappers, or the !! throws
                // NullPointerException.
                val currentInstance = mWrapers2IWrapper[current]!!
                val preInstance = mWrapers2IWrapper[preClass]!!
                @Suppress("UNCHECKED_CAST")
                val onwhichDepend = preInstance.getInitDoneMsg()::class.java
                val preInitDoneMsg = mWrappers2Messages[currentInstance] ?: CopyOnWriteArrayList()
                preInitDoneMsg.add(onwhichDepend)
                mWrappers2Messages[currentInstance] = preInitDoneMsg
            }
        }

        // Wrappers with no predecessors wait on RootInitDone, so the root message releases them
        // first.
        mWrapers2IWrapper.forEach { (_, instance) ->
            mWrappers2Messages[instance]?.let {
                if (it.isEmpty()) {
                    val defaultValue = CopyOnWriteArrayList<Class<out IMessage>>()
                    defaultValue.add(RootInitDone::class.java)
                    mWrappers2Messages[instance] = defaultValue
                }
            } ?: let {
                val defaultValue = CopyOnWriteArrayList<Class<out IMessage>>()
                defaultValue.add(RootInitDone::class.java)
                mWrappers2Messages[instance] = defaultValue
            }
        }
    }

    /**
     * The order matters: relations look up the instances registered by fillAllWrappers.
     */
    fun parseDependency(forest: TaskForest) {
        fillAllWrappers(forest)
        setUpWrapperMessageRelations(forest)
    }

    /**
     * 当根据该处理的Messages接连不断到达的时候，由上一个consume处理之后，看是否还有wrappers2Run
     */
    fun noTasks2Run() = mWrappers2Messages.size == 0

    /**
     * 获取到当前需要执行的init任务
     */
    fun getWrappers2RunByMsg(msgClass: Class<out IMessage>): MutableList<ISDKWrapper> {
        // A RootInitDone message creates the overall timing entry, whose costTime multiInitSDK
        // then accumulates.
        if (msgClass == RootInitDone::class.java) {
            Log.e(TAG, "sdk init start")
            performanceMap[totalSDK] = InitializationInfo().apply {
                sdkName = totalSDK
                launchTime = dataFormat.format(Date())
            }
        }

        // Runnable wrappers are collected first and removed after the loop, because removing from
        // the HashMap during forEach would throw ConcurrentModificationException.
        val wrappers2Run = mutableListOf<ISDKWrapper>()

        synchronized(mWrappers2Messages) {
            mWrappers2Messages.run {
                forEach {
                    // Example: {X: [A], Y: [A, B]} with message A returns X, and Y keeps [B]; an
                    // entry that is already empty is returned for any message.
                    if (it.value.size == 0) {
                        wrappers2Run.add(it.key)
                    } else {
                        // Removes one occurrence, so a class listed twice needs two messages.
                        it.value.remove(msgClass)
                        if (it.value.size == 0) {
                            wrappers2Run.add(it.key)
                        }
                    }
                }

                // 将当前需要处理的任务移除
                wrappers2Run.forEach {
                    remove(it)
                }
            }
        }
        return wrappers2Run
    }

    fun realInitSDK(iSdkWrapper: ISDKWrapper) {
        val initializationInfo = InitializationInfo()

        // The !! on canonicalName throws for classes without one, such as anonymous classes.
        initializationInfo.sdkName = sdkContainer.getSdkName(iSdkWrapper.javaClass.canonicalName!!) ?: iSdkWrapper.javaClass.simpleName
        Log.d(TAG, "--------initializationInfo sdkName---->${initializationInfo.sdkName}")

        // Records "main" on the main looper's thread, otherwise the numeric thread id.
        initializationInfo.threadId = if (Thread.currentThread().id == Looper.getMainLooper().thread.id) "main" else Thread.currentThread().id.toString()
        initializationInfo.launchTime = dataFormat.format(Date())
        initializationInfo.sequence = sequenceId.get()

        val time = System.currentTimeMillis()
        val nanoTime = System.nanoTime()

        getISDKWrapperClass(iSdkWrapper).let {
            iSdkWrapper.init()
        }

        // The wrapper is marked done as soon as init() returns, before its costTime is stored.
        setSDKInitDone(iSdkWrapper)

        //计算耗时
        GlobalScope.launch(kotlinx.coroutines.Dispatchers.Unconfined) {
            // Converts nanoseconds to seconds at 9 decimal places, e.g. 1,500,000 ns becomes
            // 0.0015; wrappers sharing an sdkName overwrite each other's entry.
            initializationInfo.costTime = (BigDecimal((System.nanoTime() - nanoTime).toString()).divide(BigDecimal(1000000000.toString()), 9, BigDecimal.ROUND_HALF_UP)).toDouble()
            performanceMap[initializationInfo.sdkName] = initializationInfo
        }
    }

    private fun setSDKInitDone(wrapper: ISDKWrapper) {
        getISDKWrapperClass(wrapper)?.let {
            mWrappersInitStates[it] = true
        }
    }

    fun <T : ISDKWrapper> getSDKWrapper(iSDKWrapperClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return mWrapers2IWrapper[iSDKWrapperClass] as T
    }

    /**
     * Compares by equals; if several classes map to one instance, the last one visited wins;
     * returns null if none matches.
     */
    private fun getISDKWrapperClass(wrapper: ISDKWrapper): Class<out ISDKWrapper>? {
        var c: Class<out ISDKWrapper>? = null
        mWrapers2IWrapper.forEach {
            if (it.value == wrapper) {
                c = it.key
            }
        }
        return c
    }

    fun awakenSDKInit(iEvent: IDelayMessage) {
        // The runtime class of the event is the key matched against the pending lists.
        val wrappers2Run = getWrappers2RunByMsg(iEvent::class.java)
        multiInitSDK(wrappers2Run)
    }

    /**
     * Synchronized on the object, so batches are processed one at a time.
     */
    @Synchronized
    private fun multiInitSDK(wrappers2Run: List<ISDKWrapper>) {
        if (wrappers2Run.isNullOrEmpty()) {
            return
        }

        sequenceId.incrementAndGet()

        Log.e(TAG, "start parallel init $wrappers2Run")

        val startNanoTime = System.nanoTime()
        val binding = Runnable {
        }

        // Off the main thread, the runnable is posted to the Main dispatcher and this method does
        // not wait for it.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            GlobalScope.launch(kotlinx.coroutines.Dispatchers.Main) { binding.run() }
        } else {
            binding.run()
        }

        if (performanceMap[totalSDK] != null) {
            // Accumulates raw nanoseconds across batches; the conversion to seconds happens only
            // at completion.
            performanceMap[totalSDK]!!.costTime = performanceMap[totalSDK]!!.costTime + (System.nanoTime() - startNanoTime)
        }

        synchronized(mWrappers2Messages) {
            // Checked under the same lock that getWrappers2RunByMsg uses to remove entries, so
            // completion is seen only after the last entries are handed out.
            if (mWrappers2Messages.size == 0) {
                Log.e(TAG, "all sdk init finish")
                isInit = true
                // Expects the total entry created by a RootInitDone message; without it the !!
                // throws.
                performanceMap[totalSDK]!!.apply {
                    // Example: 2,000,000,000 accumulated ns becomes 2.0 seconds.
                    costTime = (BigDecimal(performanceMap[totalSDK]!!.costTime.toString()).divide(BigDecimal(1000000000.toString()), 9, BigDecimal.ROUND_HALF_UP)).toDouble()
                }

                EventBus.getDefault().post(WrapperFinishMessage(performanceMap))
            }
        }
    }

    /**
     * A class never marked done reads as false.
     */
    fun isSDKInitDone(iSDKWrapper: Class<*>)  = mWrappersInitStates[iSDKWrapper] ?: false
}
