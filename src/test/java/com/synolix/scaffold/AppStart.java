package com.synolix.scaffold;

import android.app.Application;
import android.util.Log;

import com.dallevex.data.MonitorReqData;
import com.dallevex.mtp.api.LogApi;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.api.MonitorApi;
import com.dallevex.mtp.furion.core.Parameters;
import com.dallevex.mtp.logwrapper.KLog;
import com.dallevex.oak.componentkit.service.AbsServiceRegister;
import com.dallevex.oak.componentkit.service.ServiceCenter;
import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.Field;
import com.duowan.monitor.jce.MetricDetail;
import com.duowan.monitor.utility.MonitorThread;
import com.example.kotlinfurion.KotlinFurion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Test helper: App.onPreCreate's start of the SDK layer (initComponents, KotlinFurion.init, initStrictMode), as
 * App does it, until App itself is in the build.
 */
public final class AppStart {
    private static final LogApi DEFAULT_LOGGER = MTPApi.LOGGER;

    private AppStart() {
    }

    /** Puts MTPApi's default logger back (tests share one process; others read logcat). */
    public static void restore() {
        MTPApi.setLogger(DEFAULT_LOGGER);
    }

    /** App.initComponents' registration: the wrapper interface -> implementation names. */
    public static void registerServices(Map<String, String> overrides) {
        ServiceCenter.getInstance().init(MTPApi.LOGGER, null, null);
        ServiceCenter.register(new AbsServiceRegister() {
            @Override
            public Map<String, String> getServiceMap() {
                Map<String, String> map = new HashMap<>();
                map.put("com.dallevex.mtp.logger.wrapper.api.ILoggerWrapper", "com.dallevex.mtp.logger.wrapper.impl.LoggerWrapper");
                map.put("com.dallevex.mtp.wrapper.apm.statistics.wrapper.api.IApmStatisticsWrapper", "com.dallevex.mtp.wrapper.apm.statistics.wrapper.impl.ApmStatisticsWrapper");
                map.put("com.dallevex.mtp.wrapper.apm.monitor.wrapper.api.IApmMonitorWrapper", "com.dallevex.mtp.wrapper.apm.monitor.wrapper.ApmMonitorWrapper");
                map.put("com.dallevex.mtp.ns.wrapper.api.INSWrapper", "com.dallevex.mtp.ns.wrapper.impl.NSWrapper");
                map.put("com.dallevex.mtp.feedback.wrapper.api.IFeedbackWrapper", "com.dallevex.mtp.feedback.wrapper.impl.FeedbackWrapper");
                map.put("com.dallevex.mtp.dynamicconfig.wrapper.api.IDynamicConfigWrapper", "com.dallevex.mtp.dynamicconfig.wrapper.impl.DynamicConfigWrapper");
                map.put("com.dallevex.mtp.udb.wrapper.api.IUDBWrapper", "com.dallevex.mtp.udb.wrapper.impl.UDBWrapper");
                map.put("com.dallevex.mtp.crash.wrapper.api.ICrashWrapper", "com.dallevex.mtp.crash.wrapper.impl.CrashWrapper");
                map.putAll(overrides);
                return map;
            }

            @Override
            public Map<String, String> getExtraServiceMap() {
                return new HashMap<>();
            }
        });
    }

    /** KotlinFurion.init and App.initStrictMode's MonitorApi; returns the log folder. */
    public static String preCreate(Application app) {
        registerServices(new HashMap<>());
        String logDir = app.getExternalFilesDir(null).getPath() + "/log";
        KotlinFurion.INSTANCE.init(app, false, () -> {
            Parameters parameters = new Parameters();
            parameters.setPhysicalCore(false);
            parameters.setLogDir(logDir);
            return parameters;
        });
        MTPApi.setMonitorApi(new MonitorApi() {
            @Override
            public void execute(Runnable runnable) {
                MonitorThread.execute(runnable);
            }

            @Override
            public void executeDelayed(Runnable runnable, long l) {
                MonitorThread.executeDelayed(runnable, l);
            }

            @Override
            public void request(MonitorReqData data) {
                ArrayList<Dimension> dimensions = new ArrayList<>();
                ArrayList<Field> fields = new ArrayList<>();
                ArrayList<Dimension> extraDimensions = new ArrayList<>();
                for (MonitorReqData.DimensionWrapper d : data.dimensions) {
                    dimensions.add(new Dimension(d.key, d.value));
                }
                for (MonitorReqData.FieldWrapper f : data.fields) {
                    fields.add(new Field(f.name, f.value));
                }
                for (MonitorReqData.DimensionWrapper d : data.extraDimensions) {
                    extraDimensions.add(new Dimension(d.key, d.value));
                }
                MonitorSDK.reportMetricDetail(new MetricDetail(data.eventName, data.timestamp, dimensions, fields, extraDimensions));
            }
        });
        KLog.setSysLogEnabled(false);
        KLog.setLogLevel(Log.DEBUG);
        return logDir;
    }
}
