package com.duowan.monitor.jce;

/**
 * Unit of a plain metric's value; MonitorSDK.createMetric takes one.
 */
public final class EUnit {
    private EUnit() {
    }
}
