package com.duowan.monitor;

import android.content.Context;

import com.duowan.monitor.core.DeviceInfo;
import com.duowan.monitor.core.UserInfoProvider;
import com.duowan.monitor.jce.EUnit;
import com.duowan.monitor.jce.Metric;
import com.duowan.monitor.jce.MetricDetail;

/**
 * 监控 SDK 入口类.
 */
public final class MonitorSDK {

    /**
     * 初始化 default 实例.
     *
     * @param config 见{@link MonitorConfig}
     */
    public static synchronized void initDefault(MonitorConfig config){
        // The name passed to init must equal the lookup key, so the instance knows which slot it
        // fills.
        MonitorSDKCompat sdk = MonitorSDKCompat.getDefault();
        sdk.init(config, "default");
    }

    /**
     * 初始化 "multi" 名字的实例.
     *
     * @param config 见{@link MonitorConfig}
     */
    public static synchronized void initMulti(MonitorConfig config) {
        // Only init reaches the multi instance; every report and query method here uses the
        // default one.
        MonitorSDKCompat sdk = MonitorSDKCompat.getInstance("multi");
        sdk.init(config, "multi");
    }


    /**
     * 上报一个监控项
     *
     * @param metric 监控项
     * @see #createMetric(String, String, double, EUnit)
     */
    public static void reportMetric(Metric metric) {
        // Goes to the default instance even when only initMulti was called.
        MonitorSDKCompat sdk = MonitorSDKCompat.getDefault();
        sdk.reportMetric(metric);
    }

    /**
     * 更新或注册一个监控配置项.
     *
     * @param metricDetail 配置项
     * @see #getMetricDetail(String)
     */
    public static void reportMetricDetail(MetricDetail metricDetail) {
        MonitorSDKCompat sdk = MonitorSDKCompat.getDefault();
        sdk.reportMetricDetail(metricDetail);
    }


    /**
     * 创建监控项模型
     * @param appId         产品标识
     * @param metricKey     监控项标识
     * @param metricValue   监控值
     * @param units        单位
     * @return 监控项模型
     * @see #reportMetric(Metric)
     */
    public static Metric createMetric(String appId, String metricKey, double metricValue, EUnit units) {
        MonitorSDKCompat sdk = MonitorSDKCompat.getDefault();
        return sdk.createMetric(appId, metricKey, metricValue, units);
    }

    /**
     * 查询 key 对应的监控模型.
     * @param metricKey 监控项标识
     * @return {@link MetricDetail}
     */
    public static MetricDetail getMetricDetail(String metricKey) {
        MonitorSDKCompat sdkCompat = MonitorSDKCompat.getDefault();
        return sdkCompat.queryMetricDetail(metricKey);
    }

    /**
     * enabled is not set by the constructor, so it stays false until assigned.
     */
    public static class MonitorConfig {
        public String appId;
        public String appVersion;
        public UserInfoProvider userInfoProvider;
        public Context context;
        public String channel;
        public boolean enabled;

        public String packageName;
        public String deviceId;

        public MonitorConfig(Context context, String appId, String appVersion,
                String channel, UserInfoProvider userInfoProvider) {
            this.context = context;
            this.appId = appId;
            this.appVersion = appVersion;
            this.channel = channel;
            this.userInfoProvider = userInfoProvider;
            // DeviceInfo must be initialised before getInstance is asked for the device id below.
            // A null context throws at getPackageName.
            DeviceInfo.init(context);
            this.packageName = context.getPackageName();
            this.deviceId = DeviceInfo.getInstance().getDeviceId();
        }
    }

}
