/*
 * Wrapper contract that CrashWrapper implements, adding one method that triggers a test crash.
 */
package com.dallevex.mtp.crash.wrapper.api

import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper

interface ICrashWrapper : ISDKWrapper {
    fun testCrash()
}
