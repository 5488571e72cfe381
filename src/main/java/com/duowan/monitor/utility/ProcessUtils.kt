/*
 * Tells whether the running process is the one named after the app package, by finding this pid
 * among the ActivityManager's running app processes.
 */
package com.duowan.monitor.utility

import android.app.ActivityManager
import android.content.Context
import com.dallevex.mtp.api.MTPApi

object ProcessUtils {

    @JvmStatic
    fun isCurrentProcess(context: Context): Boolean {
        return context.packageName == getCurrentProcessName(context)
    }

    /**
     * Returns the name of the last entry whose pid matches. A missing service, a null list, no
     * match or any thrown error leaves the name blank, and errors are also logged.
     */
    private fun getCurrentProcessName(context: Context): String {
        val pid = android.os.Process.myPid()
        var processName = ""
        try {
            if (context.getSystemService(Context.ACTIVITY_SERVICE) == null) {
                return processName
            }
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val processInfoList = manager.runningAppProcesses
            if (processInfoList != null) {
                for (processInfo in processInfoList) {
                    if (processInfo.pid == pid) {
                        processName = processInfo.processName
                    }
                }
            }
        } catch (tr: Throwable) {
            tr.printStackTrace()
            MTPApi.LOGGER.error("ProcessUtils", tr.message)
        }
        return processName
    }
}
