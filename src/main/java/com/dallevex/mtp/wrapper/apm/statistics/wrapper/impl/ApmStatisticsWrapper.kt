package com.dallevex.mtp.wrapper.apm.statistics.wrapper.impl

import com.dallevex.mtp.api.MTPApi
import com.dallevex.mtp.furion.core.message.INecessaryMessage
import com.dallevex.mtp.wrapper.apm.statistics.wrapper.api.ApmStatisticsInitDone
import com.dallevex.mtp.wrapper.apm.statistics.wrapper.api.IApmStatisticsWrapper
import com.dallevex.oak.componentkit.service.AbsXService

/**
 * The app's statistics go through MTPApi.MONITOR into the monitor SDK, which ApmMonitorWrapper sets up, so there is
 * no separate statistics SDK to start.
 */
class ApmStatisticsWrapper : AbsXService(), IApmStatisticsWrapper {

    override fun initInMainThread() = false

    override fun initProcessCluster(): List<String> = emptyList()

    override fun init() {
        MTPApi.LOGGER.info("ApmStatisticsWrapper", "statistics report through the monitor SDK")
    }

    override fun getInitDoneMsg(): INecessaryMessage = ApmStatisticsInitDone()
}
