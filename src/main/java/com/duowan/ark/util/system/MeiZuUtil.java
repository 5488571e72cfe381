/*
 * Keeps a static map from model string to version string, filled once at class load with a single
 * entry.
 */
package com.duowan.ark.util.system;

import java.util.HashMap;
import java.util.Map;

public class MeiZuUtil {

    private static Map<String, String> modelVersions;

    static {
        modelVersions = new HashMap<>();
        modelVersions.put("M351", "4.4.4");
    }


}
