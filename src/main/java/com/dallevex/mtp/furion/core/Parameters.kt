/*
 * Settings handed to Kernel.init through the init and initSub callbacks.
 */
package com.dallevex.mtp.furion.core

class Parameters {
    var physicalCore: Boolean = false
    var appSrc: String = "mtpdemo_android&CN&2052"
    var logDir: String = ""
}
