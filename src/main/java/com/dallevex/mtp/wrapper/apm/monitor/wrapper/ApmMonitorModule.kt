/*
 * Turns startup and method-timing events from EventBus into metric reports for MonitorSDK.
 * Constructing an instance registers it on the default bus, so it receives every
 * WrapperFinishMessage and MethodInvokeMessage posted after that. Both handlers build a list of
 * app, device, network and SDK labels plus a list of numeric costs, stamp it with the current time
 * and submit it through reportMetricDetail. The network type is computed once when the object is
 * created, so later connectivity changes are not reflected in reports.
 */
package com.dallevex.mtp.wrapper.apm.monitor.wrapper

import android.util.Log

import com.duowan.monitor.MonitorSDK
import com.duowan.monitor.jce.Dimension
import com.duowan.monitor.jce.Field
import com.duowan.monitor.jce.MetricDetail
import com.dallevex.mtp.furion.core.cache.Warehouse
import com.dallevex.mtp.furion.core.message.MethodInvokeMessage
import com.dallevex.mtp.furion.core.message.WrapperFinishMessage
import com.dallevex.mtp.utils.NetworkUtils

import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe

class ApmMonitorModule {
    private val TAG = "ApmMonitorModule"

    init {
        EventBus.getDefault().register(this)
    }

    private val network_type: String = run {
        val networkName = NetworkUtils.getNetworkName()
        // The match is case-sensitive, so a name such as "WIFI" falls through to the subtype
        // branch; otherwise the subtype string from NetworkUtils is used as is.
        if (networkName.contains("wifi")) {
            "wifi"
        } else {
            NetworkUtils.getNetWorkSubType()
        }
    }

    /**
     * EventBus picks between the two overloads by the class of the posted message.
     */
    @Subscribe
    fun onMessageReceiver(launchMessage: WrapperFinishMessage) {

        // One metric is reported per map entry, so an empty map reports nothing.
        for ((key, value) in launchMessage.map) {
            Log.e(TAG, "sdkname--->" + value.sdkName + "---threadId--->" + value.threadId + "---sequence--->"
                    + value.sequence + "---launchTime--->" + value.launchTime + "---costTime--->" + value.costTime)

            val dimensions = ArrayList<Dimension>()
            dimensions.add(Dimension("app_id", Warehouse.appId))
            dimensions.add(Dimension("sdk_name", value.sdkName))
            dimensions.add(Dimension("device_model", Warehouse.manufacturer))
            dimensions.add(Dimension("network_type", network_type))
            dimensions.add(Dimension("thread_id", value.threadId))
            dimensions.add(Dimension("launch_time", value.launchTime))
            dimensions.add(Dimension("platform", "android"))
            dimensions.add(Dimension("app_version", Warehouse.versionName))
            dimensions.add(Dimension("app_build", Warehouse.versionCode.toString()))


            val fields = ArrayList<Field>()
            fields.add(Field("cost_time", value.costTime))
            // The sequence is sent as a double, for example sequence 3 becomes 3.0.
            fields.add(Field("sequence_id", value.sequence.toDouble()))

            val metricDetail = MetricDetail()
            // This name separates launch reports from the method-cost reports sent by the other
            // handler.
            metricDetail.sMetricName = "com.mtp.furion.launch"
            metricDetail.iTS = System.currentTimeMillis()
            metricDetail.vFiled = fields
            metricDetail.vDimension = dimensions

            MonitorSDK.reportMetricDetail(metricDetail)
        }
    }

    @Subscribe
    fun onMessageReceiver(invokeMessage: MethodInvokeMessage) {
        val dimensions = ArrayList<Dimension>()
        dimensions.add(Dimension("app_id", Warehouse.appId))
        dimensions.add(Dimension("sdk_name", invokeMessage.sdkName))
        dimensions.add(Dimension("device_model", Warehouse.manufacturer))
        dimensions.add(Dimension("network_type", network_type))
        // Name and signature are joined with a colon, for example "init" and "()V" give
        // "init:()V", so overloaded methods stay distinct.
        dimensions.add(Dimension("method_name", invokeMessage.methodName + ":" + invokeMessage.methodSignature))
        dimensions.add(Dimension("sdk_version", invokeMessage.sdkVersion))
        dimensions.add(Dimension("platform", "android"))
        dimensions.add(Dimension("class_name", invokeMessage.className))


        val fields = ArrayList<Field>()

        // invokeTime goes under the same cost_time key that the launch metric uses.
        fields.add(Field("cost_time", invokeMessage.invokeTime))

        val metricDetail = MetricDetail()
        metricDetail.sMetricName = "mtp.furion.method_cost"
        metricDetail.iTS = System.currentTimeMillis()
        metricDetail.vFiled = fields
        metricDetail.vDimension = dimensions

        MonitorSDK.reportMetricDetail(metricDetail)

    }
}
