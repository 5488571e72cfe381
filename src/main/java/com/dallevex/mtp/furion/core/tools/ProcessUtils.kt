/*
 * Finds this process's name by matching its pid against the running app processes, and treats the
 * process as the main one when that name equals the package name.
 */
package com.dallevex.mtp.furion.core.tools

import android.app.ActivityManager
import android.content.Context
import android.os.Process

object ProcessUtils {

    /**
     * 获取当前进程名字
     */
    fun getCurrentProcessName(context: Context): String? {
        val pid = Process.myPid()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses = activityManager.runningAppProcesses
        runningAppProcesses.forEach {
            if (it.pid == pid) {
                return it.processName
            }
        }
        return null
    }

    /**
     * 是否是主进程
     */
    fun isMainProcess(context: Context): Boolean {
        val processName = getCurrentProcessName(context)
        // A name that cannot be found counts as the main process.
        return processName == null || context.packageName == processName
    }

}
