/*
 * Process-wide hub for SDK wrapper start-up. onAttachContext stores the Application. init copies
 * Parameters into Warehouse and, when physicalCore is set, loads the native library and records
 * the main thread's CPU. notifyInited registers this object on the default EventBus and posts
 * RootInitDone. Messages sent through postMessage arrive at onMessageReceiver, which asks
 * NewWrapperStorage for the wrappers that message class releases and hands them to the scheduler.
 * The scheduler calls initWrapper for each one: action wrappers run inline and all others go to
 * NewWrapperStorage.
 */
package com.dallevex.mtp.furion.core.hub

import android.app.Application
import android.util.Log
import com.dallevex.mtp.furion.core.Parameters
import com.dallevex.mtp.furion.core.cache.Warehouse
import com.dallevex.mtp.furion.core.exception.FurionException
import com.dallevex.mtp.furion.core.jni.ThreadAffinity
import com.dallevex.mtp.furion.core.message.IDelayMessage
import com.dallevex.mtp.furion.core.message.INecessaryMessage
import com.dallevex.mtp.furion.core.message.WrapperMessage
import com.dallevex.mtp.furion.core.tools.KeepMainBusyScheduler
import com.dallevex.mtp.furion.core.tools.ProcessUtils
import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper
import com.dallevex.mtp.furiondsl.core.Description
import com.dallevex.mtp.furiondsl.core.TaskForest
import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe

object Kernel {
    /**
     * Computed once, on first read; reading it before onAttachContext fails because application is
     * lateinit.
     */
    private val mCurrentProcessName: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ProcessUtils.getCurrentProcessName(application) ?: ""
    }

    lateinit var application: Application
        private set

    /**
     * Volatile so that threads other than the one calling init see the flag it writes.
     */
    @Volatile
    var physicalCore: Boolean = false
        private set

    var TAG: String = "SDKWrapper"


    fun onAttachContext(appContext: Application) {
        application = appContext
    }

    @Subscribe
    fun onMessageReceiver(wrapperMessage: WrapperMessage) {
        // The lookup key is only the message's class, so AfterActionDone("a") and
        // AfterActionDone("b") release the same wrapper list; the affinity strings play no part
        // here.
        newScheduler.dispatchTasks(NewWrapperStorage.getWrappers2RunByMsg(wrapperMessage.message::class.java))
    }

    fun init(parameters: Parameters) {
        Warehouse.appSrc = parameters.appSrc
        Warehouse.logDir = parameters.logDir

        physicalCore = parameters.physicalCore
        if (parameters.physicalCore) {
            // A failed load is only logged and is not rethrown, so init goes on to the CPU query.
            try {
                System.loadLibrary("hyfurion")
            } catch (t: UnsatisfiedLinkError) {
                Log.e(TAG, "System.loadLibrary hyfurion failed")
            }
            mainThreadProcessor = ThreadAffinity.getAttachedCpu()
        }
    }



    fun parseDependency(forest: TaskForest) {
        NewWrapperStorage.parseDependency(forest)
    }


    @Suppress("UNUSED_PARAMETER")
    fun awakenSDKService(description: Description) {

    }


    fun <T : ISDKWrapper> getSDKWrapper(iSDKWrapperClass: Class<T>): T? {
        return NewWrapperStorage.getSDKWrapper(iSDKWrapperClass)
    }

    fun isSDKInitDone(iSDKWrapper: Class<*>): Boolean {
        return NewWrapperStorage.isSDKInitDone(iSDKWrapper)
    }

    fun notifyInited() {
        // registered once per process, so a later init (or initSub) only posts
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Posted after registering, so this object receives its own RootInitDone through
        // onMessageReceiver.
        postMessage(RootInitDone())
    }

    /**
     * Wrapping lets the single WrapperMessage subscriber receive every necessary message. The
     * message class is logged at error level on each post.
     */
    fun postMessage(iNecessaryMessage: INecessaryMessage) {
        Log.e(TAG, "postMessage--->${iNecessaryMessage::class.java}")
        EventBus.getDefault().post(WrapperMessage(iNecessaryMessage))
    }

    /**
     * Stays -1 unless init runs with physicalCore set.
     */
    var mainThreadProcessor: Int = -1

    /**
     * Before- and after-action wrappers run their job lambda directly here, without going through
     * NewWrapperStorage. Every other wrapper is handed to runNormalWrapper.
     */
    fun initWrapper(iSdkWrapper: ISDKWrapper) {
        when (iSdkWrapper) {
            is BeforeActionWrapper -> {
                iSdkWrapper.work.run?.invoke()
            }
            is AfterActionWrapper -> {
                iSdkWrapper.work.run?.invoke()
            }
            else -> {
                NewWrapperStorage.runNormalWrapper(iSdkWrapper)
            }
        }
    }

    // Runs wrappers released by finished ones, keeping the main thread busy until none are left
    private val newScheduler =
        KeepMainBusyScheduler(::initWrapper, NewWrapperStorage::getWrappers2RunByMsg, NewWrapperStorage::noTasks2Run)


    /**
     * Throws FurionException, which also logs its message, once WrappersStorage reports it is
     * initialised.
     */
    private fun checkInit() {
        if (WrappersStorage.isInit) {
            throw FurionException("this method can't invoke after furion init")
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun awakenSDKInit(iEvent: IDelayMessage) {
    }
}
