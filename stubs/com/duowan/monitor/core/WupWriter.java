// Plain stand-in for the monitor SDK's uploader to its stat server (that server can't be had): logs the report
// statistics it is handed instead of sending them.
package com.duowan.monitor.core;

import com.dallevex.mtp.api.MTPApi;
import com.duowan.monitor.mode.MonitorReportResult;

public class WupWriter implements OnStatusChangeListener {
    public void a(MonitorReportResult result) {
        MTPApi.LOGGER.info("WupWriter", "report result not sent (no stat server): " + result);
    }
}
