/*
 * Singleton SDK job for the NS wrapper, the only one set to Dispatchers.Looper.
 */
package com.dallevex.mtp.furiondsl

import com.dallevex.mtp.furiondsl.core.Dispatchers

object NS : SdkWrapper("com.dallevex.mtp.ns.wrapper.api.INSWrapper") {
    init {
        inWhatThread = Dispatchers.Looper
    }
}
