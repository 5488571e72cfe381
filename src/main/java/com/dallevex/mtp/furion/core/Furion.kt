/*
 * Starts the SDK framework and hands out SDK services. init and initSub set the application,
 * attach it to Kernel, then run Kernel.init and Kernel.parseDependency concurrently. They block
 * the calling thread until both finish and only then call Kernel.notifyInited. getSDKService
 * returns the real wrapper once Kernel reports it ready, and before that a cached dynamic proxy
 * backed by SafeHandler.
 */
package com.dallevex.mtp.furion.core

import android.app.Application

import com.dallevex.mtp.furion.core.env.MtpDelegate
import com.dallevex.mtp.furion.core.exception.FurionException
import com.dallevex.mtp.furion.core.hub.Kernel
import com.dallevex.mtp.furion.core.hub.proxy.ProxyCenter
import com.dallevex.mtp.furion.core.hub.proxy.SafeHandler
import com.dallevex.mtp.furion.core.message.IDelayMessage
import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper
import com.dallevex.mtp.furiondsl.core.Description
import com.dallevex.mtp.furiondsl.core.TaskForest
import com.dallevex.mtp.furiongen.DescriptionHelper

import java.lang.reflect.Proxy

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

object Furion {
    @JvmStatic
    fun init(application: Application, getParameters: () -> Parameters,function: (() -> Unit)? = null) {
        // Assigned first, so appContext can be read from here on.
        this.appContext = application
        val descriptionHelper = DescriptionHelper()
        descriptionHelper.appendDescription()
        val taskForest = TaskForest(descriptionHelper.descriptions)
        Kernel.onAttachContext(application)
        // The two lambdas run concurrently with no ordering between them: the optional callback
        // then Kernel.init on one side, dependency parsing of the generated task forest on the
        // other. getParameters is only called inside the first job.
        awaitJobsToSchedule({
            function?.invoke()
            Kernel.init(getParameters())
        },{
            Kernel.parseDependency(taskForest)
        })
    }

    @JvmStatic
    fun initSub(application: Application,getParameters: () -> Parameters,func: () -> Description){
        this.appContext = application
        Kernel.onAttachContext(application)
        awaitJobsToSchedule({
            Kernel.init(getParameters())
        },{
            // Unlike init, the forest here holds the single Description returned by func, and
            // there is no extra callback.
            Kernel.parseDependency(TaskForest(listOf(func())))
        })
    }


    /**
     * Both jobs start before either is awaited. runBlocking holds the caller until both complete.
     * If the first job throws, await rethrows it, so the second is not awaited and notifyInited is
     * skipped.
     */
    private fun awaitJobsToSchedule(firstFunction :()->Unit,secondFunction: () -> Unit) {
        MtpDelegate.init()
        val firstJob = GlobalScope.async {
            invokeWithTryCatch(firstFunction)
        }
        val secondJob = GlobalScope.async {
            invokeWithTryCatch(secondFunction)
        }
        runBlocking {
            firstJob.await()
            secondJob.await()
        }
        Kernel.notifyInited()
    }

    /**
     * Any Exception is printed and rethrown as FurionException carrying its text; Errors pass
     * through unchanged.
     */
    internal fun invokeWithTryCatch(function: () -> Unit) {
        try {
            function.invoke()
        } catch (e: Exception) {
            e.printStackTrace()
            throw FurionException("app init with exception, plz fix Exception : $e")
        }
    }

    /**
     * 判断SDK的Service是否已经可以使用
     */
    @JvmStatic
    fun isSDKInitDone(iSDKWrapper: Class<*>): Boolean {
        return Kernel.isSDKInitDone(iSDKWrapper)
    }

    /**
     * 如果SDK的Service还没初始化好，会拿到一个Mock对象，用户使用的时候需要时刻注意，不能一个对象缓存到一个地方，要每次都是用Furion去拿，这样才可以每次都可以获取到最新的那个
     */
    @JvmStatic
    fun <T : ISDKWrapper> getSDKService(iSDKWrapperClass: Class<T>): T? {
        // Null means Kernel has no wrapper registered for this class.
        val sdkWrapper = Kernel.getSDKWrapper(iSDKWrapperClass)
        return if (sdkWrapper != null) {
            var t: T?
            if (isSDKInitDone(iSDKWrapperClass)) {
                t = sdkWrapper
            } else {
                //先去缓存里面拿
                t = (ProxyCenter.getProxy(iSDKWrapperClass)
                    ?: Proxy.newProxyInstance(
                        SafeHandler::class.java.classLoader,
                        arrayOf(iSDKWrapperClass),
                        SafeHandler(iSDKWrapperClass)
                    ).let {
                        ProxyCenter.cacheProxy(iSDKWrapperClass, it)
                    }) as T
            }
            t
        } else {
            null
        }
    }

    /**
     * 唤醒SDK初始化
     */
    @JvmStatic
    @Deprecated("")
    fun awakenSDKService(iEvent: IDelayMessage) {
        Kernel.awakenSDKInit(iEvent)
    }

    @JvmStatic
    fun awakenSDKService(description: Description){
        Kernel.awakenSDKService(description)
    }

    @JvmStatic
    @Deprecated("")
    fun railingSDKService(
        iSDKWrapperClass: Class<out ISDKWrapper>,
        iEventClass: Class<out IDelayMessage>
    ) {

    }

    fun awakenSDKService() {
    }

    /**
     * Volatile makes the application written during init visible to readers on other threads.
     */
    @Volatile
    lateinit var appContext: Application
        private set
}
