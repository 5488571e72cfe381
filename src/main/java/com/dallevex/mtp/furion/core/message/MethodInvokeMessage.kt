/*
 * Event posted by MethodInvokeDetect; invokeTime is one call's duration in seconds.
 */
package com.dallevex.mtp.furion.core.message

data class MethodInvokeMessage(val className: String, val methodName: String, val methodSignature: String, val invokeTime: Double,
                               val sdkName: String, val sdkVersion: String)
