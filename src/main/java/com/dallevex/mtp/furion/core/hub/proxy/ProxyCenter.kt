/*
 * Process-wide caches: one proxy object per wrapper class, and for each proxy the first argument
 * array recorded for each Method.
 */
package com.dallevex.mtp.furion.core.hub.proxy

import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper
import java.lang.reflect.Method

object ProxyCenter {

    private val mProxyStorage = hashMapOf<Class<*>, Any>()

    private val mInvokeStorage = hashMapOf<Any, HashMap<Method, Array<Any?>?>>()

    fun getProxy(iSDKWrapper: Class<out ISDKWrapper>) =
            mProxyStorage[iSDKWrapper]

    fun cacheProxy(iSDKWrapper: Class<*>, proxy: Any) = proxy.apply {
        synchronized(mProxyStorage) {
            mProxyStorage[iSDKWrapper] = proxy
        }
    }

    /**
     * Only the first call for a given proxy and method is kept: caching m with [1] and then m with
     * [2] leaves [1]. A proxy seen for the first time gets its method map through getOrPut under
     * the outer lock.
     */
    fun cacheInvoke(proxy: Any, invoker: Pair<Method, Array<Any?>?>) {
        val map = mInvokeStorage[proxy]
        map?.let {
            if (!it.containsKey(invoker.first))
                synchronized(it) {
                    it[invoker.first] = invoker.second
                }
        } ?: synchronized(mInvokeStorage) {
            mInvokeStorage.getOrPut(proxy) { hashMapOf<Method, Array<Any?>?>() }.also { map ->
                synchronized(map) {
                    if (!map.containsKey(invoker.first))
                        map[invoker.first] = invoker.second
                }
            }
        }
    }


}
