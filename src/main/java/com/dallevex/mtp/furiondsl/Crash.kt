/*
 * Singleton SDK job for the crash wrapper, set to Dispatchers.Main.
 */
package com.dallevex.mtp.furiondsl

import com.dallevex.mtp.furiondsl.core.Dispatchers

object Crash : SdkWrapper("com.dallevex.mtp.crash.wrapper.api.ICrashWrapper") {
    init {
        inWhatThread = Dispatchers.Main
    }
}
