package com.dallevex.mtp.wrapper.apm.statistics.wrapper.api

import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper

/**
 * The APM statistics SDK's wrapper, loaded by name from the furiondsl ApmStatistics job.
 */
interface IApmStatisticsWrapper : ISDKWrapper
