/*
 * Lookup from wrapper class key to SDK name, preloaded with only the all entry.
 */
package com.dallevex.mtp.furion.core.quality

import java.util.HashMap

/**
 * sdk集合。
 */
class SdkContainer {

    private val sdkMappings: HashMap<String, String> = HashMap()

    init {
        insertSdkName()
    }

    private fun insertSdkName() {
        sdkMappings["all"] = "all"
    }

    /**
     * Returns null for every key except all.
     */
    fun getSdkName(sdkWrapperClass: String): String? {
        return sdkMappings[sdkWrapperClass]
    }
}
