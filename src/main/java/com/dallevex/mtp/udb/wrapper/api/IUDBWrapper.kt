/*
 * Contract other components use to set the uid, read the current ticket and login token, and check
 * login state.
 */
package com.dallevex.mtp.udb.wrapper.api

import com.dallevex.mtp.furion.core.annotation.UnSafeInvoke
import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper
import com.huyaudbunify.bean.ResGetTicket

interface IUDBWrapper : ISDKWrapper {

    fun setUid(uid: Long)

    val ticket: ResGetTicket?

    val loginTokenType: Int

    val loginToken: String

    @UnSafeInvoke
    fun isLogin(): Boolean
}
