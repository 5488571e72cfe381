/*
 * Singleton SDK job for the APM monitor wrapper class name, set to Dispatchers.Whatever.
 */
package com.dallevex.mtp.furiondsl

import com.dallevex.mtp.furiondsl.core.Dispatchers

object ApmMonitor : SdkWrapper("com.dallevex.mtp.wrapper.apm.monitor.wrapper.api.IApmMonitorWrapper") {
    init {
        inWhatThread = Dispatchers.Whatever
    }
}
