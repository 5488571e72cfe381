package com.dallevex.mtp.ns.wrapper.api

import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper

/**
 * The NS (network service) SDK's wrapper, loaded by name from the furiondsl NS job.
 */
interface INSWrapper : ISDKWrapper
