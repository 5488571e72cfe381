/*
 * Application subclass that wires the app's SDKs and services through hooks its base class
 * invokes. attachBaseContext stamps startTime. onPreCreate then sets up the service center and
 * wrapper map, initializes KotlinFurion with lazily built Parameters, installs the monitor bridge,
 * configures KLog and reports the startup time measured from that stamp. registerNetworkMonitor
 * sets default layouts, registers routes, dispatches the stored login and starts the remaining
 * SDKs. It also forwards Timber logs to KLog and opens the greenDAO database whose session is kept
 * in the inherited daoSession.
 */
package com.synolix.scaffold;

import android.content.Context;
import android.util.Log;

import com.duowan.kiwi.barrage.BarrageIniter;
import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.Field;
import com.duowan.monitor.jce.MetricDetail;
import com.duowan.monitor.utility.MonitorThread;
import com.example.kotlinfurion.InitUtil;
import com.example.kotlinfurion.KotlinFurion;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.OXConstant;
import com.synolix.ox.bean.DaoMaster;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.scaffold.launch.MainQuickerLoader;
import com.synolix.scaffold.service.ServiceRoutes;
import com.synolix.scaffold.util.RegionHelper;
import com.dallevex.data.MonitorReqData;
import com.dallevex.feedback.DynamicConfig;
import com.dallevex.hyvideo.video.HYPlayerManager2;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.api.MonitorApi;
import com.dallevex.mtp.furion.core.Parameters;
import com.dallevex.mtp.logwrapper.KLog;
import com.dallevex.oak.componentkit.service.AbsServiceRegister;
import com.dallevex.oak.componentkit.service.IAbsXServiceCallback;
import com.dallevex.oak.componentkit.service.IEnv;
import com.dallevex.oak.componentkit.service.ServiceCenter;
import com.dallevex.user.LoginUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.database.Database;

import timber.log.Timber;

public class App extends OXBaseApplication {

    /**
     * Set in attachBaseContext, the earliest hook here, so the startup duration reported in
     * onPreCreate covers base-context attachment too.
     */
    public static long startTime;

    @Override
    protected void attachBaseContext(Context base) {
        startTime = System.currentTimeMillis();
        super.attachBaseContext(base);
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        // The service center and its interface-to-implementation map are set up here, before
        // KotlinFurion.init runs below.
        initComponents();

        // The log directory is computed once here and captured by the parameters lambda below.
        // the folder FeedbackFragment zips (Kits.Path.getLogDir())
        String logDir = getExternalFilesDir(null).getPath() + "/log";
        // The lambda builds a new Parameters from the current region key, a false physical-core
        // flag and the captured log directory.
        KotlinFurion.INSTANCE.init(this, isDebugMode(), () -> {
            Parameters parameters = new Parameters();
            parameters.setAppSrc(RegionHelper.getRegionLcidKey());
            parameters.setPhysicalCore(false);
            parameters.setLogDir(logDir);
            return parameters;
        });

        // Installs a MonitorApi that runs monitor tasks on MonitorThread
        // and forwards metric requests to MonitorSDK.
        installMonitorApi();

        KLog.setSysLogEnabled(false);
        KLog.setLogLevel(Log.DEBUG);
        // Elapsed milliseconds since attachBaseContext; for example, a startTime of 1000 and a
        // current time of 1350 give 350.
        InitUtil.INSTANCE.setStartUpTime(System.currentTimeMillis() - startTime);
        InitUtil.INSTANCE.reportStartUpTime(this);
    }

    /**
     * Initializes the service center with MTPApi.LOGGER and an IEnv that delegates snapshot checks
     * and crash-if-debug calls to MTPApi.ENVVAR and MTPApi.DEBUGGER. It also installs a callback
     * that only writes debug logs. It then registers a map from interface class names to
     * implementation class names, with an empty extra map.
     */
    private void initComponents() {
        ServiceCenter.getInstance().init(MTPApi.LOGGER, new IEnv() {
                                @Override
                                public boolean isSnapshot() {
                                    return MTPApi.ENVVAR.isSnapshot();
                                }

                                @Override
                                public void crashIfDebug(String content, Object... args) {
                                    MTPApi.DEBUGGER.crashIfDebug(content, args);
                                }

                                @Override
                                public void crashIfDebug(Throwable throwable, String content, Object... args) {
                                    MTPApi.DEBUGGER.crashIfDebug(throwable, content, args);
                                }
                            }
                ,
                new IAbsXServiceCallback() {
                    @Override
                    public void dispatchEvent(Object serviceObject, Object data) {
                        MTPApi.LOGGER.debug("IAbsXServiceCallback dispatchEvent----" + serviceObject.toString());
                    }

                    @Override
                    public void onServiceStart(Object component) {
                        MTPApi.LOGGER.debug("IAbsXServiceCallback onServiceStart----" + component.toString());
                    }

                    @Override
                    public void onServiceStop(Object component) {
                        MTPApi.LOGGER.debug("IAbsXServiceCallback onServiceStop----" + component.toString());
                    }
                }
        );

        ServiceCenter.register(new AbsServiceRegister() {
            @Override
            public Map<String, String> getServiceMap() {
                // The SDK wrappers that Furion loads by interface name.
                Map<String, String> map = new HashMap<>();
                map.put("com.dallevex.mtp.logger.wrapper.api.ILoggerWrapper", "com.dallevex.mtp.logger.wrapper.impl.LoggerWrapper");
                map.put("com.dallevex.mtp.wrapper.apm.statistics.wrapper.api.IApmStatisticsWrapper", "com.dallevex.mtp.wrapper.apm.statistics.wrapper.impl.ApmStatisticsWrapper");
                map.put("com.dallevex.mtp.wrapper.apm.monitor.wrapper.api.IApmMonitorWrapper", "com.dallevex.mtp.wrapper.apm.monitor.wrapper.ApmMonitorWrapper");
                map.put("com.dallevex.mtp.ns.wrapper.api.INSWrapper", "com.dallevex.mtp.ns.wrapper.impl.NSWrapper");
                map.put("com.dallevex.mtp.feedback.wrapper.api.IFeedbackWrapper", "com.dallevex.mtp.feedback.wrapper.impl.FeedbackWrapper");
                map.put("com.dallevex.mtp.dynamicconfig.wrapper.api.IDynamicConfigWrapper", "com.dallevex.mtp.dynamicconfig.wrapper.impl.DynamicConfigWrapper");
                map.put("com.dallevex.mtp.udb.wrapper.api.IUDBWrapper", "com.dallevex.mtp.udb.wrapper.impl.UDBWrapper");
                map.put("com.dallevex.mtp.crash.wrapper.api.ICrashWrapper", "com.dallevex.mtp.crash.wrapper.impl.CrashWrapper");
                return map;
            }

            @Override
            public Map<String, String> getExtraServiceMap() {
                return new HashMap<>();
            }
        });
    }

    private void installMonitorApi() {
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
            public void request(MonitorReqData monitorReqData) {
                // Copies each wrapper into a MonitorSDK Dimension or Field in the same order. For
                // example, two dimensions, one field and no extra dimensions give lists of sizes
                // two, one and zero, which are passed on with the event name and timestamp.
                ArrayList<Dimension> dimensionList = new ArrayList<>();
                ArrayList<Field> fieldList = new ArrayList<>();
                ArrayList<Dimension> extraDimensions = new ArrayList<>();

                for (MonitorReqData.DimensionWrapper dimension : monitorReqData.dimensions) {
                    dimensionList.add(new Dimension(dimension.key, dimension.value));
                }

                for (MonitorReqData.FieldWrapper field : monitorReqData.fields) {
                    fieldList.add(new Field(field.name, field.value));
                }

                for (MonitorReqData.DimensionWrapper dimension : monitorReqData.extraDimensions) {
                    extraDimensions.add(new Dimension(dimension.key, dimension.value));
                }

                MetricDetail metricDetail = new MetricDetail(monitorReqData.eventName, monitorReqData.timestamp, dimensionList, fieldList, extraDimensions);
                MonitorSDK.reportMetricDetail(metricDetail);
            }
        });
    }

    @Override
    public void registerNetworkMonitor() {
        super.registerNetworkMonitor();
        // The error, empty and retry layout ids are stored before any screen could read them.
        setDefaultLayouts();
        // the providers are registered first, so that the stored login reaches the HAL service
        initArouter();
        // The udb id and token are read from the stored login and passed to the registered route
        // services.
        RouteServiceManager.dispatch(LoginUtil.getUdbId(this),
                LoginUtil.getUdbToken(this));

        BarrageIniter.init(this, null);
        HYPlayerManager2.getInstance().requestSdkInit();

        //开启动态配置
        DynamicConfig.getInstance().register();

        RegionHelper.getInstance().reset();

        MainQuickerLoader.getInstance().connect();

        // The completion listener is empty, so nothing waits on or reacts to the ads SDK finishing
        // its initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    private void initArouter() {
        ServiceRoutes.register();
    }

    private void setDefaultLayouts() {
        OXConstant.errorLayoutId = R.layout.layout_default_error;
        OXConstant.emptyLayoutId = R.layout.layout_default_empty;
        // The retry layout reuses the same layout as the error state.
        OXConstant.errorRetryLayoutId = R.layout.layout_default_error;
    }

    @Override
    public boolean isDebugMode() {
        // Debug mode holds when either the snapshot flag or the debug-channel flag is set; it
        // gates Timber's log filter below.
        return isSnapshot() || isDebugChannel();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Resets the player singleton after the base class finishes its own termination.
        HYPlayerManager2.getInstance().reset();
    }


    @Override
    protected void initTimber() {
        Timber.plant(new KLogTree());
    }

    /**
     * Outside debug mode it drops only VERBOSE logs. For example, Log.VERBOSE (2) is filtered out
     * while Log.DEBUG (3) and above pass. Every message that passes goes to KLog.
     */
    class KLogTree extends Timber.DebugTree {


        @Override
        protected boolean isLoggable(String tag, int priority) {
            if (isDebugMode()) {
                return true;
            }
            return priority > Log.VERBOSE ? true : false;
        }

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            if (!isLoggable(tag, priority)) {
                return;
            }
            KLog.log(priority, tag, message, t, true);
        }
    }


    /**
     * onUpgrade calls createAllTables with ifNotExists set to true, so only missing tables are
     * created. Existing tables and their rows are left untouched, and no migration runs between
     * versions.
     */
    public static class AppOpenHelper extends DaoMaster.OpenHelper {
        public AppOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            DaoMaster.createAllTables(db, true);
        }
    }

    @Override
    protected boolean isDebugBuild() {
        // Always false, whatever build is running; debug behaviour here comes from isDebugMode
        // instead.
        return false;
    }

    @Override
    protected void onInitOthers() {
        // Opens, or creates, the named database in writable mode and stores a new session in the
        // inherited daoSession field.
        Database db = new AppOpenHelper(this, "licolicoverseas-db").getWritableDb();
        this.daoSession = (new DaoMaster(db)).newSession();
    }

    @Override
    public void onAppForeground() {
    }

    @Override
    public void onAppBackground() {
    }
}
