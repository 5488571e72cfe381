/*
 * Declares the dynamic-config SDK wrapper's reads: two nullable string maps, one for parameters
 * and one for experiments.
 */
package com.dallevex.mtp.dynamicconfig.wrapper.api

import com.dallevex.mtp.furion.core.annotation.UnSafeInvoke
import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper

interface IDynamicConfigWrapper : ISDKWrapper {

    @UnSafeInvoke
    fun getDynamicConfig(): Map<String, String>?

    @UnSafeInvoke
    fun getExperimentConfig(): Map<String, String>?
}
