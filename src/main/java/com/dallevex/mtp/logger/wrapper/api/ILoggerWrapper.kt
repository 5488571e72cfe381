/*
 * Logger wrapper contract: it exposes the KLogImpl instance, with its getter marked UnSafeInvoke,
 * plus two test hooks.
 */
package com.dallevex.mtp.logger.wrapper.api

import com.dallevex.mtp.furion.core.annotation.UnSafeInvoke
import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper
import com.dallevex.mtp.logwrapper.KLogImpl

interface ILoggerWrapper : ISDKWrapper {
    @get:UnSafeInvoke
    val kLog: KLogImpl
    //    test
    fun testUnInit1(param: String)
    fun testUnInit()
}
