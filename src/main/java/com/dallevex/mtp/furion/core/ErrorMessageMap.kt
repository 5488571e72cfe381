/*
 * Maps the fully qualified names of SDK wrapper interfaces to the dependency coordinates that
 * provide them, as group:artifact:version strings.
 */
package com.dallevex.mtp.furion.core

object ErrorMessageMap {
    /**
     * Keyed by interface class name. A value may name more than one artifact, as the udb entry
     * does, where two alternative coordinates are joined by "or" and each carries a bracketed
     * label.
     */
    val depMap = mapOf(
        Pair(
            "com.dallevex.mtp.crash.wrapper.api.ICrashWrapper",
            "com.dallevex.mtp:crashreport-wrapper:1.10.202"
        ),
        Pair(
            "com.dallevex.mtp.udb.wrapper.api.IUDBWrapper",
            "com.dallevex.mtp:udb-wrapper:1.3.450[示例] or com.dallevex.mtp:udb-idt-wrapper:1.3.449[海外||独立]"
        ),
        Pair(
            "com.dallevex.mtp.wrapper.did.api.IDeviceIDSDKWrapper",
            "com.dallevex.mtp:did-wrapper:2.1.100"
        ),
        Pair(
            "com.dallevex.mtp.ns.wrapper.api.INSWrapper",
            "com.dallevex.mtp:hyns-wrapper:1.10.101"
        ),
        Pair(
            "com.dallevex.mtp.logger.wrapper.api.ILoggerWrapper",
            "com.dallevex.mtp:logger-wrapper:1.2.101"
        ),
        Pair(
            "com.dallevex.mtp.dynamicconfig.wrapper.api.IDynamicConfigWrapper",
            "com.dallevex.mtp:dynamicconfig-wrapper:1.1.111"
        ),
        Pair(
            "com.dallevex.mtp.feedback.wrapper.api.IFeedbackWrapper",
            "com.dallevex.mtp:feedback-wrapper:1.1.200"
        ),
        Pair(
            "com.dallevex.mtp.wrapper.apm.monitor.wrapper.api.IApmMonitorWrapper",
            "com.dallevex.mtp:apm-monitor-wrapper:1.5.318"
        ),
        Pair(
            "com.dallevex.mtp.wrapper.apm.statistics.wrapper.api.IApmStatisticsWrapper",
            "com.dallevex.mtp:apm-statistics-wrapper:1.5.318"
        )
    )

}
