/*
 * Contract for an SDK wrapper that can be initialized. It reports whether to initialize on the
 * main thread and in which processes, runs init, and returns the message for init completion.
 */
package com.dallevex.mtp.furion.core.wrapper

import android.content.pm.PackageManager
import com.dallevex.mtp.furion.core.message.INecessaryMessage

/**
 * Only init declares PackageManager.NameNotFoundException, and two members have default bodies.
 */
interface ISDKWrapper {
    /**
     * Wrapper 是否支持线程调用
     */
    fun supportHandler(): Boolean = false

    //是否在主线程初始化
    fun initInMainThread() : Boolean

    //初始化所在的进程名列表
    fun initProcessCluster() : List<String>

    /**
     * SDK 是否需要等待初始化
     */
    @Deprecated("")
    fun needJoin(): Boolean = true

    /**
     * SDK 初始化
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun init()

    //得到初始化完成消息
    fun getInitDoneMsg() : INecessaryMessage
}
