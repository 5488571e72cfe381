package com.dallevex.mtp.ns.wrapper.impl

import com.dallevex.mtp.api.MTPApi
import com.dallevex.mtp.furion.core.cache.Warehouse
import com.dallevex.mtp.furion.core.hub.Kernel
import com.dallevex.mtp.furion.core.message.INecessaryMessage
import com.dallevex.mtp.ns.wrapper.api.INSWrapper
import com.dallevex.mtp.ns.wrapper.api.NSInitDone
import com.dallevex.oak.componentkit.service.AbsXService

/**
 * The NS client has no start-up call of its own; this records the identity its requests carry.
 */
class NSWrapper : AbsXService(), INSWrapper {

    override fun initInMainThread() = false

    override fun supportHandler() = true

    override fun initProcessCluster(): List<String> = listOf(Kernel.application.packageName)

    override fun init() {
        MTPApi.LOGGER.info("NSWrapper", "NS for appSrc=${Warehouse.appSrc} ua=${Warehouse.ua}")
    }

    override fun getInitDoneMsg(): INecessaryMessage = NSInitDone()
}
