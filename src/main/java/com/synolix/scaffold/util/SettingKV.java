/*
 * Thin wrappers over Kits.SP preferences. One flag records first launch, judged by whether a
 * version string was stored. Another flag, kept per model id, records that the guide was viewed.
 */
package com.synolix.scaffold.util;

import com.synolix.ox.utils.Kits;

public class SettingKV {
    public static boolean isFirstLaunch() {
        // Returns true until setFirstLaunchVersion stores a non-empty version.
        return Kits.Empty.isEmpty(Kits.SP.getString("firstLaunchVersion", ""));
    }

    public static void setFirstLaunchVersion(String version) {
        Kits.SP.put("firstLaunchVersion", version);
    }

    public static void setMaterialGuideViewed(String modelId) {
        Kits.SP.put(String.format("materialGuideViewed_%s", modelId), Boolean.valueOf(true));
    }

    public static boolean isMaterialGuideViewed(String modelId) {
        return Kits.SP.getBoolean(String.format("materialGuideViewed_%s", modelId), false);
    }
}
