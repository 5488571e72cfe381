package com.synolix.ox.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.UUID;

public class DeviceUtil {

    private static SharedPreferences prefs() {
        return Kits.app().getSharedPreferences("ox_device", Context.MODE_PRIVATE);
    }

    /** The id made by initDeviceId, "" before that. */
    public static String getDeviceId() {
        return prefs().getString("deviceId", "");
    }

    /** Makes and keeps a random id for this install, once. */
    public static void initDeviceId() {
        if (Kits.Empty.isEmpty(getDeviceId())) {
            prefs().edit().putString("deviceId", UUID.randomUUID().toString()).apply();
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }
}
