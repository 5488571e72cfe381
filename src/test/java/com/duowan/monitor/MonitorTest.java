/*
 * Checks two parts of the monitor: that InitUtil's reported start-up time is stored as the startup
 * metric with its field name and app dimensions, and that MetricDetailDBManager keeps a send count
 * per stored metric. The first test polls because the report may be stored after the call returns;
 * the second uses a database name of its own so rows from earlier runs cannot mix in.
 */
package com.duowan.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.dallevex.mtp.api.MTPApi;
import com.duowan.monitor.cache.MetricData;
import com.duowan.monitor.cache.MetricDetailDBManager;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.MetricDetail;
import com.example.kotlinfurion.InitUtil;
import com.synolix.scaffold.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MonitorTest {
    /**
     * Metric name under which the start-up report is expected to be stored.
     */
    private static final String STARTUP = "mtp.statistic.report.furion.app.startup";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Calls AppStart.restore after every test, so each one begins from the same start-up state.
     */
    @After
    public void restore() {
        AppStart.restore();
    }

    @Test
    public void startUpTimeIsStoredByTheMonitorAndReadBack() throws Exception {
        // A value that differs between runs, so the poll below cannot match a time stored by an
        // earlier run.
        long startUpTime = 1000 + System.nanoTime() % 100000;
        InitUtil.INSTANCE.setStartUpTime(startUpTime);
        InitUtil.INSTANCE.reportStartUpTime(app);

        MetricDetail detail = null;
        // Polls up to 100 times at 50 ms, about 5 s, until the stored value equals the one just
        // reported.
        for (int i = 0; i < 100 && (detail == null || detail.vFiled.get(0).fValue != startUpTime); i++) {
            Thread.sleep(50);
            detail = MonitorSDK.getMetricDetail(STARTUP);
        }
        assertNotNull(detail);
        // The delta of 0 means the stored value must match exactly.
        assertEquals(startUpTime, detail.vFiled.get(0).fValue, 0);
        assertEquals("time_in_millis", detail.vFiled.get(0).sName);
        // Dimensions arrive as a list of name/value pairs; putting them in a map allows lookup by
        // name.
        Map<String, String> dimensions = new HashMap<>();
        for (Dimension d : detail.vDimension) {
            dimensions.put(d.sName, d.sValue);
        }
        assertEquals(app.getPackageName(), dimensions.get("pkgname"));
        assertEquals("1.0.2", dimensions.get("appversionname"));
        assertEquals("102", dimensions.get("appversioncode"));
        assertEquals("3.8.100", dimensions.get("sdkversion"));
    }

    @Test
    public void theCacheCountsEachSendOfAMetric() {
        // A fresh database name per run keeps row ids starting at 1.
        MetricDetailDBManager db = new MetricDetailDBManager(app, "send_count_" + System.nanoTime());
        List<MetricData> metrics = new ArrayList<>();
        for (String uuid : Arrays.asList("a", "b")) {
            MetricData data = new MetricData();
            data.setUuid(uuid);
            data.setContent(new MetricDetail().toByteArray());
            data.setCreateTime(1);
            metrics.add(data);
        }
        db.saveMetrics(metrics);
        // Each updateSendStatus call is expected to add one to the count whether its flag is false
        // or true, so "a" ends at 2 and "b" at 1.
        db.updateSendStatus(new Object[]{"a"}, false);
        db.updateSendStatus(new Object[]{"a"}, true);
        db.updateSendStatus(new Object[]{"b"}, false);

        // Both rows are expected back, "a" first with id 1 and "b" second with id 2.
        List<MetricData> read = new ArrayList<>(db.queryMetrics(10, 1));
        assertEquals(2, read.size());
        assertEquals("a", read.get(0).getUuid());
        assertEquals(1, read.get(0).getId());
        assertEquals(2, read.get(0).getSendCount());
        assertEquals(2, read.get(1).getId());
        assertEquals(1, read.get(1).getSendCount());
    }
}
