/*
 * Crash-reporting service whose init reads the saved settings from CrashCfgMgr and hands them to
 * CrashReport as config objects. It then passes the application, the crash app id and the market
 * from Warehouse. Settings must be saved before init runs, because they are read only once. The
 * user id goes through updateUid immediately if Warehouse already holds a nonzero one; otherwise
 * it is sent whenever the bound observer sees a nonzero value. The service asks to initialise on
 * the main thread, returns an empty process list, and reports completion with CrashInitDone.
 */
package com.dallevex.mtp.crash.wrapper.impl

import android.util.Log
import com.dallevex.mtp.api.MTPApi
import com.dallevex.mtp.crash.wrapper.api.CrashInitDone
import com.dallevex.mtp.crash.wrapper.api.ICrashWrapper
import com.dallevex.mtp.furion.core.cache.Warehouse
import com.dallevex.mtp.furion.core.hub.Kernel
import com.dallevex.mtp.furion.core.message.INecessaryMessage
import com.dallevex.mtp.utils.bind.DependencyProperty
import com.dallevex.oak.componentkit.service.AbsXService
import com.yy.sdk.crashreport.CrashCfg
import com.yy.sdk.crashreport.CrashHandler
import com.yy.sdk.crashreport.CrashReport
import com.yy.sdk.crashreport.ServerCfg
import com.yy.sdk.crashreport.systemexit.SystemExitCfg

open class CrashWrapper : AbsXService(), ICrashWrapper{

    override fun init() {
        val context =  MTPApi.CONTEXT.application
        CrashReport.a(ServerCfg().a(CrashCfgMgr.getCrashHost(context)).b(CrashCfgMgr.getAnrHost(context)).c(CrashCfgMgr.getDauHost(context)).a(false))
        CrashReport.a(CrashCfgMgr.getBranch(context))
        // A SystemExitCfg is built only when at least one flag is on. With the defaults (exit off,
        // log upload on) it is still passed, carrying false and true.
        if (CrashCfgMgr.getSystemExitOn(context) || CrashCfgMgr.geteSystemExitLogUploadOn(context)) {
            CrashReport.a(SystemExitCfg().apply {
                this.a(CrashCfgMgr.getSystemExitOn(context))
                this.b(CrashCfgMgr.geteSystemExitLogUploadOn(context))
            })
        }
        CrashReport.a(CrashCfg().a(CrashCfgMgr.geteEncrpytOn(context)))
        CrashReport.a(Kernel.application, Warehouse.crashAppId, Warehouse.app_market)
        CrashReport.a(Kernel.application);

        val uidDependency = Warehouse.dependencyUid
        // A null or 0 uid counts as not yet known, and the observer below applies the same rule to
        // later values.
        if (uidDependency.get() != null && uidDependency.get()!= 0L) {
            updateUid(uidDependency.get()!!)
        } else {
            // report the uid once it becomes available
            uidDependency.bind(object :DependencyProperty.Observer<Long>{
                override fun onPropChange(value: Long?) {
                    if (value != null && value != 0L) {
                        Log.e(Kernel.TAG, "CrashWrapper-------->update uid")
                        updateUid(value!!)
                    }
                }
            })
        }
    }

    override fun getInitDoneMsg(): INecessaryMessage {
        return CrashInitDone()
    }

    override fun initProcessCluster(): MutableList<String> {
        return mutableListOf()
    }

    override fun testCrash() {
        CrashHandler.testNativeIllegalCopyCrash()
    }

    private fun updateUid(uid: Long) {
        CrashReport.a(uid)
    }

    override fun initInMainThread(): Boolean {
        return true
    }
}
