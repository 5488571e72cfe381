/*
 * Keeps one MonitorSDKCompat per name in a static map and creates a MonitorSDKCompatImpl the first
 * time a name is asked for. getDefault and getInstance both go through getOrCreate, so repeated
 * calls with the same name return the same object.
 */
package com.duowan.monitor;

import com.duowan.monitor.jce.EUnit;
import com.duowan.monitor.jce.Metric;
import com.duowan.monitor.jce.MetricDetail;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 多实例管理，按名字缓存实例.
 */
public abstract class MonitorSDKCompat {

    private static Map<String, MonitorSDKCompat> instances = new ConcurrentHashMap<>();

    public static MonitorSDKCompat getDefault() {
        return getOrCreate("default");
    }

    public synchronized void init(MonitorSDK.MonitorConfig config, String instanceName){

    }

    public void reportMetric(Metric metric) {
    }

    public void reportMetricDetail(MetricDetail metricDetail) {
    }

    public MetricDetail queryMetricDetail(String key) {
        return null;
    }


    public Metric createMetric(String appId, String metricKey, double metricValue, EUnit units) {
     return null;   }


    public static MonitorSDKCompat getInstance(String instance) {
        return getOrCreate(instance);
    }

    private static MonitorSDKCompat getOrCreate(String name){
        // The check and the put run under one lock, so two threads making first calls to
        // getInstance("multi") still get one shared instance.
        synchronized (instances){
            if(!instances.containsKey(name)){
                MonitorSDKCompatImpl instance = new MonitorSDKCompatImpl();
                instance.setInstanceName(name);
                instances.put(name, instance);
            }
            return instances.get(name);
        }
    }
}
