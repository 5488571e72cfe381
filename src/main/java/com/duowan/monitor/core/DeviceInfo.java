/*
 * Gives the monitor a device id that stays the same across starts. init reads the id from
 * preferences, or creates and saves a random UUID, and keeps it in a single instance.
 */
package com.duowan.monitor.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The monitor's device id: a random id made on first use and kept in SharedPreferences "monitor.device".
 */
public final class DeviceInfo {
    private static volatile DeviceInfo instance;
    private final String deviceId;

    private DeviceInfo(String deviceId) {
        this.deviceId = deviceId;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            SharedPreferences sp = context.getSharedPreferences("monitor.device", Context.MODE_PRIVATE);
            String id = sp.getString("device_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                // apply writes asynchronously, but the id is used from memory right away.
                sp.edit().putString("device_id", id).apply();
            }
            instance = new DeviceInfo(id);
        }
    }

    /**
     * Returns null until init has run.
     */
    public static DeviceInfo getInstance() {
        return instance;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
