package com.duowan.monitor;


import com.duowan.monitor.cache.MetricCacheManager;
import com.duowan.monitor.cache.MetricData;
import com.duowan.monitor.core.MonitorReportResultHelper;
import com.duowan.monitor.core.WupWriter;
import com.duowan.monitor.jce.MetricDetail;
import com.duowan.monitor.utility.MonitorThread;
import com.duowan.taf.jce.JceInputStream;
import com.dallevex.mtp.api.MTPApi;

import java.util.Collections;
import java.util.UUID;

/**
 * A named monitor instance. Once initialised with an enabled config, each reported metric detail is cached, as JCE
 * bytes, in the SQLite cache of the config's app (on MonitorThread), from where queryMetricDetail reads it back.
 * Sending the cache to the stat server is not part of this app (no server).
 */
public class MonitorSDKCompatImpl extends MonitorSDKCompat {
    private String instanceName;
    private volatile MonitorSDK.MonitorConfig config;

    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }

    @Override
    public synchronized void init(MonitorSDK.MonitorConfig config, String instanceName) {
        if (!config.enabled) {
            MTPApi.LOGGER.info("MonitorSDK", instanceName + " disabled");
            return;
        }
        this.config = config;
        MonitorReportResultHelper.INSTANCE.reportCachedResult(new WupWriter(), config.context);
    }

    private MetricCacheManager cache(MonitorSDK.MonitorConfig config) {
        return MetricCacheManager.getInstance(config.appId + "_" + instanceName, config.context);
    }

    @Override
    public void reportMetricDetail(MetricDetail metricDetail) {
        MonitorSDK.MonitorConfig config = this.config;
        if (config == null) {
            return;
        }
        MonitorReportResultHelper.INSTANCE.incrementTotalCount();
        MetricData data = new MetricData();
        data.setUuid(UUID.randomUUID().toString());
        data.setContent(metricDetail.toByteArray());
        data.setCreateTime(System.currentTimeMillis());
        data.setDetail(metricDetail);
        MonitorThread.execute(() -> cache(config).addMetrics(Collections.singletonList(data)));
    }

    /** The latest cached detail named {@code key}, or null. */
    @Override
    public MetricDetail queryMetricDetail(String key) {
        MonitorSDK.MonitorConfig config = this.config;
        if (config == null) {
            return null;
        }
        MetricDetail found = null;
        for (MetricData data : cache(config).queryMetrics(Integer.MAX_VALUE, System.currentTimeMillis())) {
            JceInputStream is = new JceInputStream();
            is.a(data.getContent());
            MetricDetail detail = new MetricDetail();
            detail.readFrom(is);
            if (key.equals(detail.sMetricName)) {
                found = detail;
            }
        }
        return found;
    }
}
