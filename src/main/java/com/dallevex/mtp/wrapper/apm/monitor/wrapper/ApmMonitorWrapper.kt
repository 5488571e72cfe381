/*
 * Starts the monitoring SDK on the main thread and gives it a user-info provider. Construction
 * creates an ApmMonitorModule, so launch and method events are reported from then on. init reads a
 * login token only if the login service has finished initializing and reports a login. It then
 * picks oversea or domestic endpoints from Warehouse.oversea and initializes both the default and
 * the multi monitor instances with one config. Completion is announced with ApmSetupDone.
 */
package com.dallevex.mtp.wrapper.apm.monitor.wrapper

import com.duowan.monitor.MonitorSDK
import com.duowan.monitor.core.UserInfoProvider
import com.duowan.monitor.jce.UserId
import com.dallevex.mtp.furion.core.Furion
import com.dallevex.mtp.furion.core.cache.Warehouse
import com.dallevex.mtp.furion.core.hub.Kernel
import com.dallevex.mtp.furion.core.message.INecessaryMessage
import com.dallevex.mtp.udb.wrapper.api.IUDBWrapper
import com.dallevex.mtp.wrapper.apm.monitor.wrapper.api.ApmSetupDone
import com.dallevex.mtp.wrapper.apm.monitor.wrapper.api.IApmMonitorWrapper
import com.dallevex.oak.componentkit.service.AbsXService

class ApmMonitorWrapper : AbsXService(), IApmMonitorWrapper {
    init {
        // The module registers itself on EventBus in its constructor, so no reference to it is
        // stored here.
        ApmMonitorModule()
    }

    override fun needJoin(): Boolean {
        return super.needJoin()
    }

    override fun supportHandler(): Boolean {
        return super.supportHandler()
    }

    override fun initInMainThread() = true

    override fun getInitDoneMsg(): INecessaryMessage {
        return ApmSetupDone()
    }

    override fun init() {
        initMonitor(Warehouse.oversea)
    }

    override fun initProcessCluster(): List<String> {
        return ArrayList()
    }


    private fun initMonitor(isOversea: Boolean) {
        // The token is captured once here, so a login after init does not change what the provider
        // returns; uid, guid and ua are read from Warehouse on each getUserId call.
        val token = run {
            var isLogin = false
            var token = ""
            // If the login service has not finished initializing, or reports no login, the token
            // stays empty.
            if (Furion.isSDKInitDone(IUDBWrapper::class.java)) {
                val sdkService = Furion.getSDKService(IUDBWrapper::class.java)
                isLogin = sdkService!!.isLogin()
                token = if (isLogin) {
                    val loginToken = sdkService!!.loginToken
                    loginToken
                } else {
                    ""
                }
            }
            token
        }
        val infoProvider = object : UserInfoProvider {
            override fun getUserId(): UserId {
                return UserId(Warehouse.uid, Warehouse.guid, token, Warehouse.ua);
            }
        }
        var monitorConfig: MonitorSDK.MonitorConfig
        monitorConfig = if (Warehouse.oversea) {
            MonitorSDK.MonitorConfig(Kernel.application, Warehouse.bId, "https://configapi.oversea.example/",
                    "https://statwup.oversea.example", infoProvider)
        } else {
            MonitorSDK.MonitorConfig(Kernel.application, Warehouse.bId, "https://configapi.domestic.example",
                    "https://statwup.domestic.example", infoProvider)
        }
        monitorConfig.enabled = true
        MonitorSDK.initDefault(monitorConfig)
        // The same config object, including its user-info provider, is passed to both
        // initializations.
        MonitorSDK.initMulti(monitorConfig)

    }
}
