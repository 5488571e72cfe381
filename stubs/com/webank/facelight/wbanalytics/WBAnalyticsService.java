// Plain stand-in for the face SDK's analytics (outside code, not served; a stat server is not rebuilt): records
// nothing.
package com.webank.facelight.wbanalytics;

import android.content.Context;

import java.util.Properties;

public final class WBAnalyticsService {
    private WBAnalyticsService() {
    }

    public static void startStatService(Context context, String appKey, String type) {
    }

    public static void trackCustomKVEvent(Context context, String eventId, String value, Properties props) {
    }
}
