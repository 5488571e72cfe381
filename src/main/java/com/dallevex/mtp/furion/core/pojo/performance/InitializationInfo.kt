/*
 * Mutable initialization record with empty or zero defaults and threadId main.
 */
package com.dallevex.mtp.furion.core.pojo.performance

class InitializationInfo {
    var sdkName: String = ""
    var threadId: String = "main"
    var launchTime: String = ""
    var costTime: Double = 0.0
    var sequence: Int = 0

    override fun toString(): String {
        // Prints costTime multiplied by 1000 with an ms suffix, so 0.25 shows as 250.0ms.
        return "InitializationInfo(sdkName='$sdkName', threadId='$threadId', launchTime='$launchTime', costTime=${costTime * 1000}ms, sequence=$sequence)"
    }
}
