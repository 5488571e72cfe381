/*
 * Reports app startup time to monitoring; callers set startUpTime first, then call
 * reportStartUpTime. The report is built and sent on a background coroutine: device and app
 * details go in as string dimensions, and the time goes in as one numeric field. Any exception is
 * caught and logged, so it never reaches the caller.
 */
package com.example.kotlinfurion

import android.content.Context
import android.os.Build
import android.util.Log
import com.dallevex.data.MonitorReqData
import com.dallevex.mtp.api.MTPApi
import com.dallevex.mtp.utils.DeviceUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 记录启动耗时，并上报到统计与 APM
 */
object InitUtil {
    /**
     * Milliseconds, shared singleton state. The sent value is read when the coroutine runs, not at
     * call time, and stays 0 if never set.
     */
    var startUpTime = 0L
    fun reportStartUpTime(context: Context) {
        Log.i("InitUtil", "report staruptime to statistic and apm, time is $startUpTime")
        // GlobalScope is bound to no lifecycle, so this returns at once and the send can outlive
        // the calling component.
        GlobalScope.launch {
            try {
                val packageName = context.packageName
                val monitorReqData = MonitorReqData()
                monitorReqData.dimensions.add(MonitorReqData.DimensionWrapper("platform", "android"))
                monitorReqData.dimensions.add(MonitorReqData.DimensionWrapper("pkgname", packageName))
                monitorReqData.dimensions.add(MonitorReqData.DimensionWrapper("model", Build.MODEL))
                monitorReqData.dimensions.add(MonitorReqData.DimensionWrapper("appversionname", DeviceUtils.getVersionName(context)))
                monitorReqData.dimensions.add(MonitorReqData.DimensionWrapper("appversioncode", DeviceUtils.getVersionCode(context).toString()))
                monitorReqData.dimensions.add(MonitorReqData.DimensionWrapper("sdkversion", "3.8.100"))
                monitorReqData.dimensions.add(MonitorReqData.DimensionWrapper("usefurion", true.toString()))

                monitorReqData.fields.add(MonitorReqData.FieldWrapper("time_in_millis", startUpTime.toDouble()))
                monitorReqData.eventName = "mtp.statistic.report.furion.app.startup"
                val mutableList = monitorReqData.fields
                // first() cannot throw here, because the time field was added just above; this
                // logs that time.
                Log.d("InitUtil", "report ${mutableList.first().value}")
                MTPApi.MONITOR.request(monitorReqData)
            } catch (e: java.lang.Exception) {
                Log.e("WupWriter", e.message?:"")
            }
        }
    }

}
