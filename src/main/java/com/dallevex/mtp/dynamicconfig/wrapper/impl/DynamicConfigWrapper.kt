/*
 * Connects the shared Warehouse values to DynamicConfigManager and exposes the manager's parameter
 * and experiment maps. init first sets the client_mid request parameter, then passes the manager a
 * callback. That callback builds InitInfo from Warehouse identity fields. When the UDB wrapper
 * service returns a ticket, the callback also adds the ticket's token and token type. Both getters
 * read the manager's current config objects on each call and return null whenever that object is
 * null.
 */
package com.dallevex.mtp.dynamicconfig.wrapper.impl

import com.dallevex.mtp.dynamicconfig.DynamicConfigManager
import com.dallevex.mtp.dynamicconfig.api.InitCallback
import com.dallevex.mtp.dynamicconfig.api.InitInfo
import com.dallevex.mtp.dynamicconfig.wrapper.api.DynamicConfigInitDone
import com.dallevex.mtp.dynamicconfig.wrapper.api.IDynamicConfigWrapper
import com.dallevex.mtp.furion.core.Furion
import com.dallevex.mtp.furion.core.cache.Warehouse
import com.dallevex.mtp.furion.core.hub.Kernel
import com.dallevex.mtp.furion.core.message.INecessaryMessage
import com.dallevex.mtp.udb.wrapper.api.IUDBWrapper
import com.dallevex.oak.componentkit.service.AbsXService
import com.huyaudbunify.bean.ResGetTicket

/**
 * Description: 动态配置desc。
 */
class DynamicConfigWrapper : AbsXService(), IDynamicConfigWrapper {

    override fun initInMainThread(): Boolean {
        return true
    }

    override fun getInitDoneMsg(): INecessaryMessage {
        return DynamicConfigInitDone()
    }

    override fun getExperimentConfig(): Map<String, String>? {
        return DynamicConfigManager.getInstance().experimentConfig?.map
    }

    override fun getDynamicConfig(): Map<String, String>? {
        return DynamicConfigManager.getInstance().paramsConfig?.map
    }

    override fun init() {
        // Registers the Android ID as the client_mid request parameter before init is called on
        // the manager.
        DynamicConfigManager.getInstance().setRequestParam("client_mid", Warehouse.androidId)
        DynamicConfigManager.getInstance().init(object : InitCallback {

            override fun getInitInfo(): InitInfo {
                val initInfo = InitInfo()
                initInfo.appId = Warehouse.bId
                initInfo.uid = Warehouse.uid
                initInfo.ua = Warehouse.ua
                initInfo.guid = Warehouse.guid
                // The ?. call returns null both when no IUDBWrapper service is found and when it
                // has no ticket; in either case token and tokenType keep InitInfo's defaults.
                val ticket: ResGetTicket? = Furion.getSDKService(IUDBWrapper::class.java)?.ticket

                if(ticket != null){
                    initInfo.token = ticket.token
                    initInfo.tokenType = ticket.tokenType
                }

                return initInfo
            }
            override fun getDeviceId(): String {
                return Warehouse.deviceId
            }
        })
    }

    /**
     * Returns a one-element list that holds only the application's package name.
     */
    override fun initProcessCluster(): MutableList<String> {
        val processes = arrayListOf<String>()
        processes.add(Kernel.application.packageName)
        return processes
    }

}
