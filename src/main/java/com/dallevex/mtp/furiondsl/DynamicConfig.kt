/*
 * Singleton SDK job for the dynamic config wrapper, set to Dispatchers.Main.
 */
package com.dallevex.mtp.furiondsl

import com.dallevex.mtp.furiondsl.core.Dispatchers

object DynamicConfig : SdkWrapper("com.dallevex.mtp.dynamicconfig.wrapper.api.IDynamicConfigWrapper") {
    init {
        inWhatThread = Dispatchers.Main
    }
}
