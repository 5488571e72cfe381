/*
 * Open-call entry: nanoTime at entry, joined signature, outermost flag, run-caller flag.
 */
package com.dallevex.mtp.furion.core.quality

data class OpenMethod(val invokeTime: Long, val signature: String, val top: Boolean, val sdkName: String,
                      val sdkVersion: String, val threadTop: Boolean)
