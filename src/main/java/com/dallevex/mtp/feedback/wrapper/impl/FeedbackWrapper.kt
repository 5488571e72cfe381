/*
 * Sets up FeedbackManager from shared Warehouse values and offers a test path that submits
 * feedback with sample log files. init passes a callback that supplies the app id, the log
 * directory with a logs_ name prefix and .xlog suffix, the device id, the oversea flag and the
 * uid. testSendFeedback copies three asset files on TestUtils.sExecutor. Only if every copy
 * reports success does it switch to the Activity's UI thread, show a toast and call sendFeedback.
 * The listener passed to sendFeedback logs and toasts each outcome.
 */
package com.dallevex.mtp.feedback.wrapper.impl

import android.app.Activity
import android.widget.Toast
import com.dallevex.mtp.api.MTPApi
import com.dallevex.mtp.feedback.FeedbackManager
import com.dallevex.mtp.feedback.api.FeedbackInitCallback
import com.dallevex.mtp.feedback.api.FeedbackInitInfo
import com.dallevex.mtp.feedback.api.IProgressListener
import com.dallevex.mtp.feedback.wrapper.api.FeedbackInitDone
import com.dallevex.mtp.feedback.wrapper.api.IFeedbackWrapper
import com.dallevex.mtp.furion.core.cache.Warehouse
import com.dallevex.mtp.furion.core.hub.Kernel
import com.dallevex.mtp.furion.core.message.INecessaryMessage
import com.dallevex.oak.componentkit.service.AbsXService
import java.io.File

open class FeedbackWrapper : AbsXService(), IFeedbackWrapper {

    override fun initInMainThread(): Boolean {
        return false
    }

    override fun needJoin(): Boolean {
        return false
    }

    override fun init() {

        FeedbackManager.getInstance().init(object : FeedbackInitCallback {

            override fun getInitInfo(): FeedbackInitInfo {
                val initInfo = FeedbackInitInfo()
                initInfo.appId = Warehouse.feedbackId
                initInfo.logDirectory = Warehouse.logDir
                // Prefix and suffix are handed to the feedback manager together with logDirectory
                // to describe the log file names.
                initInfo.logNamePrefix = "logs_"
                initInfo.logNameSuffix = ".xlog"
                return initInfo
            }

            override fun getDeviceId(): String {
                return Warehouse.deviceId
            }

            override fun isInter(): Boolean {
                return Warehouse.oversea
            }

            override fun getUid(): Long {
                return Warehouse.uid
            }
        })

    }

    override fun getInitDoneMsg(): INecessaryMessage {
        return FeedbackInitDone()
    }

    override fun initProcessCluster(): MutableList<String> {
        val processes = arrayListOf<String>()
        processes.add(Kernel.application.packageName)
        return processes
    }


    override fun testSendFeedback(context: Activity, title: String, desc: String) {
        TestUtils.sExecutor.execute(object : Runnable {
            override fun run() {
                // Boolean `and` does not short-circuit, so all three copies run even after one
                // fails, and work stays true only if each returned true. For example, the results
                // true, false, true give false, and no feedback is sent.
                var work: Boolean = true
                work = work and TestUtils.copyFromAssets(context, "agora-rtc.log",TestUtils.LOG_DIRECOTRY + File.separator + "agora-rtc.log")
                work = work and TestUtils.copyFromAssets(context, "agora-rtc_1.log",TestUtils.LOG_DIRECOTRY + File.separator + "agora-rtc_1.log")
                work = work and TestUtils.copyFromAssets(context, "logs.mmap2",TestUtils.LOG_DIRECOTRY + File.separator + "logs.mmap2")
                if (work) {
                    // The copies run on the executor thread, while the toast and sendFeedback run
                    // on the Activity's UI thread. This first toast uses the application context,
                    // and the listener's toasts use the Activity.
                    context.runOnUiThread {
                        Toast.makeText(Kernel.application.getApplicationContext(), "写入成功", Toast.LENGTH_LONG).show();
                        // Progress, success and each kind of failure come back through the
                        // listener below; every outcome, success included, is logged at error
                        // level.
                        FeedbackManager.getInstance().sendFeedback(title, desc, "log",null,
                                object : IProgressListener {
                                    override fun onProgress(total: Long, current: Long) {
                                        // The ratio is current divided by total as doubles, so 512
                                        // of 2048 logs 0.25. A total of 0 yields NaN or Infinity
                                        // instead of throwing.
                                        MTPApi.LOGGER.error("反馈提交进度--->" + (current.toDouble() / total))
                                    }

                                    override fun onSuccess() {
                                        MTPApi.LOGGER.error("反馈成功")
                                        Toast.makeText(context, "反馈成功", Toast.LENGTH_LONG).show()
                                    }

                                    override fun onFail(errType: Int, errMsg: String?) {
                                        MTPApi.LOGGER.error("反馈失败--->" + errType + ": " + errMsg)
                                        Toast.makeText(context, "反馈失败--->" + errType + ": " + errMsg, Toast.LENGTH_LONG).show()

                                    }

                                    // This single-argument overload only logs; unlike the
                                    // two-argument onFail, it shows no toast.
                                    override fun onFail(errMsg: String?) {
                                        MTPApi.LOGGER.error("反馈失败--->" + errMsg)
                                    }

                                    // The rejected size is reported both in the log and in a toast
                                    // on the Activity.
                                    override fun onLogFileSizeTooLarge(size: Long) {
                                        MTPApi.LOGGER.error("上传文件过大-->" + size)
                                        Toast.makeText(context, "上传文件过大-->" + size, Toast.LENGTH_LONG).show()
                                    }

                                })
                    }
                }
            }
        })
    }

}
