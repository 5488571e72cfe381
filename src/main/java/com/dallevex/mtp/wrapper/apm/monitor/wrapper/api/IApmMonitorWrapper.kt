package com.dallevex.mtp.wrapper.apm.monitor.wrapper.api

import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper

/**
 * The APM monitor SDK's wrapper, loaded by name from the furiondsl ApmMonitor job.
 */
interface IApmMonitorWrapper : ISDKWrapper
