/*
 * Connects the MTP API facade to this app's environment by passing MTPApi four anonymous
 * implementations. They are a context provider backed by Kernel.application, an
 * environment-variable provider that reads Warehouse, a debugger, and a logger built on
 * android.util.Log. None of them caches values: each reads Kernel or Warehouse when it is called,
 * so later changes there show through. The debugger logs through MTPApi.LOGGER, which it looks up
 * on every call.
 */
package com.dallevex.mtp.furion.core.env

import android.app.Application
import android.content.Context
import android.util.Log
import com.dallevex.mtp.api.ContextApi
import com.dallevex.mtp.api.DebugApi
import com.dallevex.mtp.api.EnvVarApi
import com.dallevex.mtp.api.LogApi
import com.dallevex.mtp.api.MTPApi
import com.dallevex.mtp.furion.core.cache.Warehouse
import com.dallevex.mtp.furion.core.hub.Kernel

object MtpDelegate {

    /**
     * Serves as the log tag wherever no tag object is supplied: in the debugger, the single-string
     * logger overloads and uncaughtException.
     */
    private var TAG :String = "MtpDelegate"

    /**
     * Each call builds fresh objects and passes them to the four setters in this order, so a
     * second call hands over new instances.
     */
    fun init(){
        MTPApi.setContextApi(object : ContextApi{
            // Both getters read Kernel.application at call time rather than capturing it when init
            // runs.
            override fun getApplicationContext(): Context {
                return Kernel.application.applicationContext
            }

            override fun getApplication(): Application {
                return Kernel.application
            }
        })
        MTPApi.setEnvVarApi(object : EnvVarApi{
            override fun getHotFixVersionCode(): Int {
                // Always reports 0, whatever Warehouse holds.
                return 0
            }

            override fun isSnapshot(): Boolean {
                // This is a case-sensitive substring test: "2.1.0-snapshot" gives true, while
                // "2.1.0-SNAPSHOT" gives false.
                return Warehouse.versionName.contains("snapshot")
            }

            override fun getVersionName(): String {
                return Warehouse.versionName
            }

            override fun getVersionCode(): Int {
                return Warehouse.versionCode.toInt()
            }

            override fun isTestEnv(): Boolean {
               return Warehouse.testEnv
            }

            override fun isDebuggable(): Boolean {
                return Warehouse.debug
            }

            override fun getChannelName(): String {
               return Warehouse.app_market
            }

        })
        MTPApi.setDebugger(object :DebugApi{
            // Each overload writes the formatted message at error level under TAG; the overload
            // taking a throwable also logs that throwable.
            override fun crashIfDebug(flag: Boolean, format: String?, vararg args: Any?) {
                // MTPApi.LOGGER is looked up when this method runs, not when init installs the
                // debugger.
                MTPApi.LOGGER.error(TAG,format,*args)
            }

            override fun crashIfDebug(e: Throwable?, format: String?, vararg args: Any?) {
                MTPApi.LOGGER.error(TAG,format,*args)
                MTPApi.LOGGER.error(TAG,e)
            }

            override fun crashIfDebug(format: String?, vararg args: Any?) {
                MTPApi.LOGGER.error(TAG,format,*args)
            }
        })
        MTPApi.setLogger(object :LogApi{
            override fun warn(o: Any?, e: Throwable?) {
                // Among the Log levels used here, only Log.w has a tag-plus-throwable overload, so
                // this variant passes no message. The throwable-only variants of the other levels
                // pass "" instead. A null o becomes the tag "null" through Kotlin's toString on
                // Any?.
                Log.w(o.toString(),e)
            }

            override fun warn(o: Any?, message: String?, e: Throwable?) {
                Log.w(o.toString(),message,e)
            }

            override fun warn(o: Any?, format: String?, vararg args: Any?) {
                // The !! makes a null format throw NullPointerException before anything is logged.
                // Formatting uses String.format with the default locale, so ("%d items", 3) logs
                // "3 items".
                Log.w(o.toString(),java.lang.String.format(format!!,*args))
            }

            override fun warn(o: Any?, message: String?) {
                // A null message is logged as the empty string, the same as in every other
                // single-message overload.
                Log.w(o.toString(),message ?: "")
            }

            override fun warn(msg: String?) {
                Log.w(TAG,msg ?: "")
            }

            override fun verbose(o: Any?, e: Throwable?) {
                Log.v(o.toString(),"",e)
            }

            override fun verbose(o: Any?, message: String?, e: Throwable?) {
                Log.v(o.toString(),message,e)
            }

            override fun verbose(o: Any?, format: String?, vararg args: Any?) {
                Log.v(o.toString(),java.lang.String.format(format!!,*args))
            }

            override fun verbose(o: Any?, message: String?) {
                Log.v(o.toString(),message ?: "")
            }

            override fun verbose(msg: String?) {
                Log.v(TAG,msg ?: "")
            }

            override fun uncaughtException(e: Throwable?) {
                // Uncaught exceptions are written at warn level under TAG, not at error level.
                Log.w(TAG,e)
            }

            override fun isLogLevelEnabled(level: Int): Boolean {
                // Log.INFO is 4, so INFO, WARN, ERROR and ASSERT answer true, while VERBOSE (2)
                // and DEBUG (3) answer false. The methods in this object write without consulting
                // this check.
                return level >= Log.INFO
            }

            override fun info(o: Any?, e: Throwable?) {
                Log.i(o.toString(),"",e)
            }

            override fun info(o: Any?, message: String?, e: Throwable?) {
                Log.i(o.toString(),message,e)
            }

            override fun info(o: Any?, format: String?, vararg args: Any?) {
                Log.i(o.toString(),java.lang.String.format(format!!,*args))
            }

            override fun info(o: Any?, message: String?) {
                Log.i(o.toString(),message ?: "")
            }

            override fun info(msg: String?) {
                Log.i(TAG,msg ?: "")
            }

            override fun flushToDisk() {

            }

            override fun fatal(o: Any?, e: Throwable?) {
                // There is no separate fatal level, so fatal writes through Log.e exactly as error
                // does.
                Log.e(o.toString(),"",e)
            }

            override fun fatal(o: Any?, message: String?, e: Throwable?) {
                Log.e(o.toString(),message,e)
            }

            override fun fatal(o: Any?, format: String?, vararg args: Any?) {
                Log.e(o.toString(),java.lang.String.format(format!!,*args))
            }

            override fun fatal(o: Any?, message: String?) {
                Log.e(o.toString(),message ?: "")
            }

            override fun fatal(msg: String?) {
                Log.e(TAG,msg ?: "")
            }

            override fun error(o: Any?, e: Throwable?) {
                Log.e(o.toString(),"",e)
            }

            override fun error(o: Any?, message: String?, e: Throwable?) {
                Log.e(o.toString(),message,e)
            }

            override fun error(o: Any?, format: String?, vararg args: Any?) {
                Log.e(o.toString(),java.lang.String.format(format!!,*args))
            }

            override fun error(o: Any?, message: String?) {
                Log.e(o.toString(),message ?: "")
            }

            override fun error(msg: String?) {
                Log.e(TAG,msg ?: "")
            }

            override fun debug(o: Any?, e: Throwable?) {
                Log.d(o.toString(),"",e)
            }

            override fun debug(o: Any?, message: String?, e: Throwable?) {
                Log.d(o.toString(),message,e)
            }

            override fun debug(o: Any?, format: String?, vararg args: Any?) {
                Log.d(o.toString(),java.lang.String.format(format!!,*args))
            }

            override fun debug(o: Any?, message: String?) {
                Log.d(o.toString(),message ?: "")
            }

            override fun debug(msg: String?) {
                // The debug overloads mirror the other levels, writing at Log.d.
                Log.d(TAG,msg ?: "")
            }

        })

    }
}
