package com.dallevex.mtp.furion.core.hub.proxy

import android.util.Log
import com.dallevex.mtp.furion.core.annotation.UnSafeInvoke
import com.dallevex.mtp.furion.core.exception.NoSDKInitException
import com.dallevex.mtp.furion.core.hub.Kernel
import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Proxy handler that forwards each call to the wrapper returned by Kernel.getSDKWrapper.
 */
class SafeHandler(
    iSDKWrapperClass: Class<out ISDKWrapper>
) : InvocationHandler {

    var mISDKWrapperClass: Class<out ISDKWrapper> = iSDKWrapperClass

    override fun invoke(proxy: Any?, method: Method?, os: Array<Any>?): Any? {
        /** AOP处理添加@UnSafeInvoke标注的方法 */
        if (method?.getAnnotation(UnSafeInvoke::class.java) == null) {
            //fixme 简易处理 lock.wait
            if (!Kernel.isSDKInitDone(mISDKWrapperClass)) runBlocking {
                // While init isn't done, every other call blocks the calling thread for 6000 ms
                // before the init check.
                val job = GlobalScope.launch {
                    delay(6000L)
                }
                job.join()
            }
            // Still throws NoSDKInitException if init isn't done after the wait.
            if (!Kernel.isSDKInitDone(mISDKWrapperClass)) {
                throw NoSDKInitException("SDK has't finished, can't invoke method-->${method?.toString()}")
            }
            Log.e("SDKWrapper", "SDKWrapper start invoke by Proxy")
        }
        // Null or empty arguments are forwarded as a no-argument call. Exceptions from the wrapper
        // are unwrapped from InvocationTargetException and rethrown as they were.
        return try {
            if (os != null && os.isNotEmpty()) {
                method!!.invoke(
                    Kernel.getSDKWrapper(mISDKWrapperClass),
                    *os
                )
            } else {
                method!!.invoke(Kernel.getSDKWrapper(mISDKWrapperClass))
            }
        } catch (e: InvocationTargetException) {
            throw e.targetException ?: e
        }
    }
}
