/*
 * Receives login responses on a looper-bound handler. On a qualifying successful login it records
 * the uid in Warehouse and caches the default token and its type, which UDBWrapper later reads
 * through its getters.
 */
package com.dallevex.mtp.udb.wrapper.impl

import android.os.Looper
import android.util.Log

import com.dallevex.mtp.furion.core.cache.Warehouse
import com.huyaudbunify.core.AuthEvent
import com.huyaudbunify.core.LoginEvent
import com.huyaudbunify.handler.HYHandler
import com.huyaudbunify.handler.ProxyEventHandlerEx
import com.hysdkproxy.LoginProxy

internal class UDBModule(looper: Looper) : HYHandler(looper) {
    private var TAG = "UDBModule"
    var isLogin = false

    var loginToken = ""


    /**
     * Stays at its default of 10 until a successful login supplies a token type.
     */
    var loginTokenType = 10

    @HYHandler.MessageHandler(message = 110004) //登录回包
    fun onAuthRes(et: LoginEvent.LoginResNGEvent) {

        // Only responses with result code 4 that are proxy-wrapped LoginEvents carrying a non-null
        // uid are acted on; any other response leaves every field untouched.
        if (et.uSrvResCode == 4) {
            if (et is ProxyEventHandlerEx.ProxyLoginResNGEvent) {
                if (et.event is AuthEvent.LoginEvent) {
                    if (et.event.uid != null) {
                        Warehouse.uid = et.event.uid.toLong()
                        Log.d(TAG, "login success uid--------" + Warehouse.uid)

                        // If the proxy has no default token, loginToken and loginTokenType keep
                        // their previous values, which are empty and 10 before any login.
                        val ticket = LoginProxy.getInstance().getDefaultToken()
                        if (ticket != null) {
                            loginToken = ticket.token
                            loginTokenType = ticket.tokenType
                        }


                        // Set last, after uid and any available token are stored, and never reset to false here.
                        isLogin = true
                    }
                }
            }
        }
    }

}
