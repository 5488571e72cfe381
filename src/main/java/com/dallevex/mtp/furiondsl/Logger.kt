/*
 * Singleton SDK job for the logger wrapper, set to Dispatchers.Main.
 */
package com.dallevex.mtp.furiondsl

import com.dallevex.mtp.furiondsl.core.Dispatchers

object Logger : SdkWrapper("com.dallevex.mtp.logger.wrapper.api.ILoggerWrapper") {
    init {
        inWhatThread = Dispatchers.Main
    }
}
