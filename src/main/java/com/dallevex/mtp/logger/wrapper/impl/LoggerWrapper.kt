/*
 * A service that configures KLog from the options stored by LoggerWrapperSetting. init reads the
 * maximum file size and the file name mode, then picks one of six KLogCfg setups, each writing to
 * Warehouse.logDir. It then enables system logging and hands its own KLogImpl to MTPApi. The other
 * overrides answer the service framework: init runs on the main thread, there is an empty process
 * list, and LoggerInitDone is the completion message.
 */
package com.dallevex.mtp.logger.wrapper.impl

import android.util.Log
import com.dallevex.mtp.api.MTPApi
import com.dallevex.mtp.furion.core.cache.Warehouse
import com.dallevex.mtp.furion.core.hub.Kernel
import com.dallevex.mtp.furion.core.message.INecessaryMessage
import com.dallevex.mtp.logger.wrapper.api.ILoggerWrapper
import com.dallevex.mtp.logger.wrapper.api.LoggerInitDone
import com.dallevex.mtp.logwrapper.KLog
import com.dallevex.mtp.logwrapper.KLogCfg
import com.dallevex.mtp.logwrapper.KLogImpl
import com.dallevex.oak.componentkit.service.AbsXService

internal open class LoggerWrapper : AbsXService(), ILoggerWrapper {
    /**
     * One KLogImpl serves for the whole service. The kLog getter returns it, and init registers
     * the same object with MTPApi.
     */
    private val mLog = KLogImpl()

    override fun testUnInit1(param: String) {
        Log.e(Kernel.TAG, "it is invoke fun what ILoggerWrapper's testUnInit1-->${param}")
    }

    override fun testUnInit() {
        Log.e(Kernel.TAG, "it is invoke fun what ILoggerWrapper's testUnInit")
    }

    override val kLog: KLogImpl
        get() = mLog

    override fun init() {
        Log.d("jdoe", "logDir= ${Warehouse.logDir}")
        // A value of 0 is the getter's default when nothing is stored. In every branch, 0 means
        // setMaxFileSize is never called on KLogCfg.
        val maxFileSize = LoggerWrapperSetting.getMaxFileSize(MTPApi.CONTEXT.application)!!
        // The mode is read again for the second comparison. Example: a stored "FILENAME_MODE_TIME"
        // with size 1048576 reaches the fileNameByTime branch that calls setMaxFileSize(1048576).
        if (LoggerWrapperSetting.FILENAME_MODE_NO_CUT == LoggerWrapperSetting.getFileNameMode(MTPApi.CONTEXT.application)) {
            Log.d(Kernel.TAG, "log mode no cut")
            if (0L == maxFileSize) {
                KLog.init(
                    Kernel.application,
                    KLogCfg().setLogPath(Warehouse.logDir)
                        .setFileFileNameStyle(KLogCfg.LogFileNameStyle.fileNameNotByDate)
                )
            } else {
                KLog.init(
                    Kernel.application,
                    KLogCfg().setLogPath(Warehouse.logDir)
                        .setFileFileNameStyle(KLogCfg.LogFileNameStyle.fileNameNotByDate)
                        .setMaxFileSize(maxFileSize)
                )
            }
        } else if (LoggerWrapperSetting.FILENAME_MODE_TIME == LoggerWrapperSetting.getFileNameMode(MTPApi.CONTEXT.application)) {
            Log.d(Kernel.TAG, "log mode time")
            if (0L == maxFileSize) {
                KLog.init(
                    Kernel.application,
                    KLogCfg().setLogPath(Warehouse.logDir)
                        .setFileFileNameStyle(KLogCfg.LogFileNameStyle.fileNameByTime)
                )
            } else {
                KLog.init(
                    Kernel.application,
                    KLogCfg().setLogPath(Warehouse.logDir)
                        .setFileFileNameStyle(KLogCfg.LogFileNameStyle.fileNameByTime)
                        .setMaxFileSize(maxFileSize)
                )
            }
        } else {
            // Reached for FILENAME_MODE_DEFAULT and for any other unrecognised string. No file
            // name style is set here.
            Log.d(Kernel.TAG, "log mode normal")
            if (0L == maxFileSize) {
                KLog.init(
                    Kernel.application,
                    KLogCfg().setLogPath(Warehouse.logDir)
                )
            } else {
                KLog.init(
                    Kernel.application,
                    KLogCfg().setLogPath(Warehouse.logDir).setMaxFileSize(maxFileSize)
                )
            }
        }
        // Runs only after one of the KLog.init calls above, so the logger given to MTPApi is
        // registered once KLog is configured.
        KLog.setSysLogEnabled(true)
        MTPApi.setLogger(mLog)
    }

    override fun initInMainThread(): Boolean {
        return true
    }

    /**
     * A new empty list is returned on each call.
     */
    override fun initProcessCluster(): List<String> {
        return arrayListOf()
    }

    override fun getInitDoneMsg(): INecessaryMessage {
        return LoggerInitDone()
    }
}
