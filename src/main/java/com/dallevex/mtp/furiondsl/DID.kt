/*
 * Singleton SDK job for the device ID wrapper, set to Dispatchers.Main.
 */
package com.dallevex.mtp.furiondsl

import com.dallevex.mtp.furiondsl.core.Dispatchers

object DID :
    SdkWrapper("com.dallevex.mtp.wrapper.did.api.IDeviceIDSDKWrapper") {
    init {
        inWhatThread = Dispatchers.Main
    }
}
