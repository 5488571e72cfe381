/*
 * Starts the login SDK on the main thread and exposes the login state that UDBModule collects.
 * init sets the environment flag, reads the HY_APPID manifest meta-data, registers device
 * identity, initializes the login proxy, attaches mUDBModule as its event handler and routes SDK
 * log lines into the shared logger. The token and login-state getters delegate to that module,
 * while ticket queries the proxy directly on each access. Completion is announced with a
 * UDBInitDone message.
 */
package com.dallevex.mtp.udb.wrapper.impl

import android.content.pm.PackageManager
import android.os.Looper
import android.util.Log

import com.dallevex.mtp.api.MTPApi
import com.dallevex.mtp.furion.core.cache.Warehouse
import com.dallevex.mtp.furion.core.hub.Kernel
import com.dallevex.mtp.furion.core.message.INecessaryMessage
import com.dallevex.mtp.udb.wrapper.api.IUDBWrapper
import com.dallevex.mtp.udb.wrapper.api.UDBInitDone
import com.dallevex.oak.componentkit.service.AbsXService
import com.huyaudbunify.HuyaAuth
import com.huyaudbunify.bean.ResGetTicket
import com.huyaudbunify.inter.IHuyaAuthLogCallback
import com.hy.HyDeviceProxy
import com.hysdkproxy.LoginProxy

open class UDBWrapper : AbsXService(), IUDBWrapper {

    override fun initInMainThread() = true

    override fun needJoin(): Boolean {
        return super.needJoin()
    }

    override fun supportHandler(): Boolean {
        return super.supportHandler()
    }

    override fun init() { //初始化udb
        val instance = LoginProxy.getInstance()
        instance.setDeveloper(Warehouse.testEnv);
        val application = Kernel.application
        val applicationInfo = application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)

        // A missing meta-data bundle or a missing key yields an empty app id instead of throwing.
        val Hy_Appid = applicationInfo.metaData?.getString("HY_APPID") ?: ""
        Log.e("UDBWrapper", "udb HY_APPID is $Hy_Appid")
        HyDeviceProxy.instance().setAppInfoId(Hy_Appid, Warehouse.guid, Warehouse.androidId)
        LoginProxy.getInstance().init(Kernel.application, "")
        // Registering mUDBModule here is what routes login responses into it; without this call,
        // loginToken, loginTokenType and isLogin keep their defaults.
        LoginProxy.getInstance().addHandler(mUDBModule)
        LoginProxy.getInstance().setForbidLog(true)
        HuyaAuth.getInstance().setLogCallBack(object : IHuyaAuthLogCallback {
            override fun log(s: String?) {
                MTPApi.LOGGER.debug("UDBWrapper", "UDB_LOG: ${s ?: ""}")
            }
        })
    }

    /**
     * Bound to the main looper, so its handlers run on the main thread; it is created at
     * construction, before the framework calls init.
     */
    private val mUDBModule = UDBModule(Looper.getMainLooper())

    override fun getInitDoneMsg(): INecessaryMessage {
        return UDBInitDone()
    }

    override fun initProcessCluster(): List<String> {
        return listOf( Kernel.application.packageName)
    }

    /**
     * Read from the proxy on every access, unlike loginToken, which is the copy cached at the last
     * successful login response.
     */
    override val ticket: ResGetTicket?
        get() {
            return LoginProxy.getInstance().defaultToken
        }

    /**
     * Writes only the global uid; the login state held in mUDBModule is unchanged.
     */
    override fun setUid(uid: Long) {
        Warehouse.uid = uid
    }

    override val loginToken: String
        get() {
            return mUDBModule.loginToken
        }

    override val loginTokenType: Int
        get() {
            return mUDBModule.loginTokenType
        }

    override fun isLogin(): Boolean {
        return mUDBModule.isLogin
    }


}
