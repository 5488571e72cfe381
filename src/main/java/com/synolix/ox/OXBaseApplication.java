/*
 * Base Android application that stores itself as a static singleton on creation and then runs a
 * fixed setup chain: logging, downloader, a subclass hook, routing, activity tracking, strict mode
 * and density scaling, then a main-process-only handler and network receiver, and finally Rx error
 * logging and crash defense. Subclasses steer it through overridable flags such as isDebugMode,
 * isDebugBuild and isStrictModeEnabled and the onPreCreate, onInitOthers and onPostCreate hooks.
 * After AutoSizeHelper is initialized, every getResources call rewrites display density.
 * onTerminate undoes the lifecycle registration and clears caches.
 */
package com.synolix.ox;

import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.synolix.ox.base.AutoSizeHelper;
import com.synolix.ox.base.OXActivityLifecycleCallbacks;
import com.synolix.ox.bean.DaoSession;
import com.synolix.ox.cache.MemoryExpireCache;
import com.synolix.ox.download.DownloadManagerPro;
import com.synolix.ox.net.OXNet;
import com.synolix.ox.net.OXNetworkMonitor;
import com.synolix.ox.net.progress.ProgressHelper;
import com.synolix.ox.utils.CrashDefender;
import com.synolix.ox.utils.Kits;
import com.mcxiaoke.packer.helper.PackerNg;

import io.reactivex.plugins.RxJavaPlugins;

import timber.log.Timber;

public class OXBaseApplication extends MultiDexApplication implements OXActivityLifecycleCallbacks.ApplicationLifecycleCallback {
    private static OXBaseApplication instance;
    private final OXActivityLifecycleCallbacks lifecycleCallbacks = OXActivityLifecycleCallbacks.getInstance();
    protected DaoSession daoSession;
    private Handler mainHandler;
    protected String channel = "";
    public static String officialChannel = "official";
    public static String debugChannel = "debug";

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before initComponents: initAutoSize reads OXConstant.appMode, and
        // OXConstant's static initializer calls getInstance().
        instance = this;
        this.onPreCreate();
        this.initComponents();
        this.onPostCreate();
    }

    private void initComponents() {
        // Timber is planted first so later steps, such as the process check, have a tree to log
        // to.
        this.initTimber();
        this.initDownloader();
        // Subclass hook that runs before ARouter is initialized.
        this.onInitOthers();
        this.initArouter();
        this.initActivityLifecycle();
        this.initStrictMode();
        initAutoSize();
        // Only the main process gets a main-thread Handler and the connectivity receiver. In other
        // processes getMainHandler and obtainMainHandler return null.
        boolean mainProcess = this.isMainProcess();
        if (mainProcess) {
            this.mainHandler = new Handler(Looper.getMainLooper());
            this.registerNetworkMonitor();
        }

        // Sends errors that RxJava cannot deliver to a subscriber to the log, instead of RxJava's
        // default of passing them to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler((throwable) -> {
            OXBaseApplication.logRxError(throwable);
        });
        CrashDefender.init(this, mainProcess);
    }

    private static void logRxError(Throwable throwable) throws Exception {
        Timber.tag("--->").e(throwable);
    }

    private void initStrictMode() {
        if (this.isStrictModeEnabled()) {
            // Logs disk and network access on the calling thread, which is the main thread during
            // onCreate.
            StrictMode.setThreadPolicy((new StrictMode.ThreadPolicy.Builder()).detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
            // The VM policy is applied only on API 28 and above, where detectNonSdkApiUsage
            // exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                StrictMode.setVmPolicy((new StrictMode.VmPolicy.Builder()).detectNonSdkApiUsage().detectLeakedSqlLiteObjects().detectLeakedClosableObjects().penaltyLog().build());
            }
        }

    }

    private void initDownloader() {
        DownloadManagerPro.init();
    }

    private void initArouter() {
        // ARouter's log and debug switches must be set before ARouter.init to take effect.
        if (this.isDebugMode()) {
            ARouter.openLog();
            ARouter.openDebug();
        }

        ARouter.init(this);
    }

    public DaoSession getDaoSession() {
        return this.daoSession;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.get(this).onTrimMemory(level);
    }



    private void initActivityLifecycle() {
        // The callback is set before registration so the first foreground transition already
        // reaches this application.
        this.lifecycleCallbacks.setAppCallback(this);
        this.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
        this.lifecycleCallbacks.setLoggingEnabled(true);
    }

    @Override
    public void onAppForeground() {
    }

    @Override
    public void onAppBackground() {
    }

    protected void initTimber() {
        if (this.isDebugMode()) {
            Timber.plant(new Timber.DebugTree());
        } else {
            Timber.plant(new ReleaseTree());
        }

    }

    public boolean isSnapshot() {
        // Tests a fixed version literal for the -SNAPSHOT suffix, so the result never changes at
        // runtime.
        return "1.0.2".endsWith("-SNAPSHOT");
    }

    /**
     * Resolves the channel lazily and caches it in the field: first from PackerNg, then, if that
     * is empty, from isDebugBuild. For example, an empty packer result on a non-debug build gives
     * "official", and later calls return it without looking it up again.
     */
    public String getChannel() {
        if (Kits.Empty.isEmpty(this.channel)) {
            this.channel = PackerNg.a(this);
            if (Kits.Empty.isEmpty(this.channel)) {
                this.channel = this.isDebugBuild() ? debugChannel : officialChannel;
            }
            Log.d("===channel===", this.channel);
        }

        return this.channel;
    }

    public boolean isDebugChannel() {
        // Substring match, so any channel name containing "debug" counts.
        return getChannel().contains("debug");
    }

    public void initAutoSize() {
        AutoSizeHelper.getInstance().init(this);
    }

    public void registerNetworkMonitor() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(new OXNetworkMonitor(this), filter);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        this.unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
        OXNet.getInstance().clearCache();
        MemoryExpireCache.getInstance().clear();
        ProgressHelper.getInstance().release();
    }

    public void finishAllActivities() {
        this.lifecycleCallbacks.finishAllActivities();
    }

    public static OXBaseApplication getInstance() {
        return instance;
    }

    public static OXBaseApplication getApp() {
        return instance;
    }

    public static Handler obtainMainHandler() {
        return getInstance().getMainHandler();
    }

    protected boolean isMainProcess() {
        String progressName = Kits.Package.getProcessName(this, Process.myPid());
        Timber.d("BaseApp isMainProcess progressName:" + progressName + ", pid:" + Process.myPid() + ", this packageName:" + this.getPackageName(), new Object[0]);
        // A null process name counts as not the main process.
        return progressName != null && progressName.equals(this.getPackageName());
    }

    public Handler getMainHandler() {
        return this.mainHandler;
    }

    @Override
    public Resources getResources() {
        // Runs on every getResources call, so density overrides from AutoSizeHelper are reapplied
        // even if the system resets the metrics.
        if (AutoSizeHelper.getInstance().isInitialized()) {
            AutoSizeHelper.getInstance().applyDensity(super.getResources().getDisplayMetrics());
        }

        return super.getResources();
    }

    public boolean isDebugMode() {
        return false;
    }

    protected void onPostCreate() {
    }

    protected void onPreCreate() {
    }

    protected void onInitOthers() {
    }

    public boolean isTestEnvironment() {
        return false;
    }

    protected boolean isDebugBuild() {
        return false;
    }

    protected boolean isStrictModeEnabled() {
        return false;
    }

    public static class ReleaseTree extends Timber.DebugTree {

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            if (this.isLoggable(tag, priority)) {
                super.log(priority, tag, message, t);
            }
        }

        @Override
        protected boolean isLoggable(String tag, int priority) {
            // Drops VERBOSE, DEBUG and INFO, so release builds keep WARN, ERROR and ASSERT only.
            return priority != Log.VERBOSE && priority != Log.DEBUG && priority != Log.INFO;
        }
    }
}
