/*
 * Singleton SDK job for the UDB wrapper, set to Dispatchers.Main.
 */
package com.dallevex.mtp.furiondsl

import com.dallevex.mtp.furiondsl.core.Dispatchers

object UDB : SdkWrapper("com.dallevex.mtp.udb.wrapper.api.IUDBWrapper") {
    init {
        inWhatThread = Dispatchers.Main
    }
}
