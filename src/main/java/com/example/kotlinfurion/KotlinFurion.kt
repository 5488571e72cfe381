/*
 * Sets up Furion for the app: it turns on encrypted crash config first, then in Furion's init
 * callback stores the environment flag and picks the matching crash app id.
 */
package com.example.kotlinfurion

import android.app.Application
import android.util.Log
import com.dallevex.mtp.crash.wrapper.impl.CrashCfgMgr
import com.dallevex.mtp.furion.core.Furion
import com.dallevex.mtp.furion.core.Parameters
import com.dallevex.mtp.furion.core.cache.Warehouse

/**
 * KotlinFurion，在 Furion 上包装了一层
 */
object KotlinFurion {
    fun init(application: Application, isTestEnv: Boolean, getParameters: () -> Parameters) {
        CrashCfgMgr.saveEncrpytOn(application, true)
        // The log below shows the id chosen here only if Furion runs this block before init
        // returns.
        Furion.init(application, getParameters) {
            Warehouse.testEnv = isTestEnv
            if (isTestEnv) {
                Warehouse.crashAppId = "adr_overseas_test"
            } else {
                Warehouse.crashAppId = "adr_overseas"
            }
        }
        Log.d("furion", Warehouse.crashAppId)
    }
}
