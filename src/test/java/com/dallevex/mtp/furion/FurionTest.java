/*
 * Checks the start-up graph Furion runs over SDK wrappers: that the application's own start-up
 * finished every wrapper once and in dependency order, that one wrapper failing its init does not
 * stop the others, and that a wrapper waiting on a failed dependency is never started. The failing
 * cases swap in a throwing implementation through AppStart.registerServices, which takes a map
 * from wrapper interface name to implementation class name, then run a small graph with
 * Furion.initSub and inspect isSDKInitDone and getSDKService. AppStart.restore() runs after each
 * test.
 */
package com.dallevex.mtp.furion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.dallevex.mtp.crash.wrapper.api.ICrashWrapper;
import com.dallevex.mtp.dynamicconfig.wrapper.api.IDynamicConfigWrapper;
import com.dallevex.mtp.feedback.wrapper.api.IFeedbackWrapper;
import com.dallevex.mtp.furion.core.Furion;
import com.dallevex.mtp.furion.core.Parameters;
import com.dallevex.mtp.furion.core.message.INecessaryMessage;
import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper;
import com.dallevex.mtp.furiondsl.ApmStatistics;
import com.dallevex.mtp.furiondsl.CustomJobKt;
import com.dallevex.mtp.furiondsl.core.ConfigKt;
import com.dallevex.mtp.logger.wrapper.api.ILoggerWrapper;
import com.dallevex.mtp.ns.wrapper.api.INSWrapper;
import com.dallevex.mtp.udb.wrapper.api.IUDBWrapper;
import com.dallevex.mtp.wrapper.apm.monitor.wrapper.api.IApmMonitorWrapper;
import com.dallevex.mtp.wrapper.apm.statistics.wrapper.api.IApmStatisticsWrapper;
import com.synolix.scaffold.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class FurionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void restore() {
        AppStart.restore();
    }

    @Test
    public void startUpRunsEveryWrapperOnceInDependencyOrder() {
        // App (the manifest's application) ran the start-up graph before the test

        List<Class<? extends ISDKWrapper>> all = Arrays.asList(ILoggerWrapper.class, IApmStatisticsWrapper.class,
                IApmMonitorWrapper.class, INSWrapper.class, IFeedbackWrapper.class, IDynamicConfigWrapper.class,
                IUDBWrapper.class);
        // For each wrapper, a finished init means the service is a real implementation of the
        // interface and not a Proxy; the third test shows that an unstarted wrapper's service is a
        // Proxy.
        for (Class<? extends ISDKWrapper> type : all) {
            assertTrue(type.getSimpleName(), Furion.isSDKInitDone(type));
            assertTrue(type.isInstance(Furion.getSDKService(type)));
            assertFalse(Furion.getSDKService(type) instanceof Proxy);
        }
        List<String> done = new ArrayList<>();
        // Start-up order is read from the scheduler's log: a message such as SDK: NSWrapper init
        // Done gives substring(5, indexOf(' ', 5)), the text between SDK: and the next space, here
        // NSWrapper.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("KeepMainBusyScheduler")) {
            if (item.msg.startsWith("SDK: ") && item.msg.contains(" init Done")) {
                done.add(item.msg.substring(5, item.msg.indexOf(' ', 5)));
            }
        }
        for (String name : Arrays.asList("LoggerWrapper", "ApmStatisticsWrapper", "ApmMonitorWrapper", "NSWrapper",
                "FeedbackWrapper", "DynamicConfigWrapper", "UDBWrapper")) {
            // Each name must appear exactly once, so a wrapper run twice or skipped fails with the
            // collected list as the message.
            assertEquals(done.toString(), 1, Collections.frequency(done, name));
        }
        // Only these orderings are required: Logger before NS, NS before Feedback, UDB and
        // DynamicConfig, and ApmMonitor before DynamicConfig; other pairs may finish in any order.
        assertTrue(done.indexOf("LoggerWrapper") < done.indexOf("NSWrapper"));
        assertTrue(done.indexOf("NSWrapper") < done.indexOf("FeedbackWrapper"));
        assertTrue(done.indexOf("NSWrapper") < done.indexOf("UDBWrapper"));
        assertTrue(done.indexOf("ApmMonitorWrapper") < done.indexOf("DynamicConfigWrapper"));
        assertTrue(done.indexOf("NSWrapper") < done.indexOf("DynamicConfigWrapper"));
    }

    @Test
    public void aFailingInitLeavesTheOtherWrappersRunning() {
        Map<String, String> failing = new HashMap<>();
        failing.put(IApmMonitorWrapper.class.getName(), FailingApmMonitor.class.getName());
        // From here on the ApmMonitor wrapper resolves to FailingApmMonitor, whose init throws.
        AppStart.registerServices(failing);

        // two pool jobs: the first goes to the pool, the second runs on the main thread
        Furion.initSub(app, Parameters::new, () -> ConfigKt.prescription(d -> {
            // Neither job names a dependency and both job bodies do nothing, so each wrapper's
            // outcome depends only on its own init.
            CustomJobKt.apmMonitor(d, Collections.emptyList(), job -> Unit.INSTANCE);
            CustomJobKt.apmStatistics(d, Collections.emptyList(), job -> Unit.INSTANCE);
            return Unit.INSTANCE;
        }));

        // The thrown init leaves ApmMonitor unfinished while ApmStatistics still completes.
        assertFalse(Furion.isSDKInitDone(IApmMonitorWrapper.class));
        assertTrue(Furion.isSDKInitDone(IApmStatisticsWrapper.class));
    }

    @Test
    public void aWrapperWhoseDependencyNeverFinishesIsNotStarted() {
        Map<String, String> failing = new HashMap<>();
        failing.put(IApmStatisticsWrapper.class.getName(), FailingApmStatistics.class.getName());
        AppStart.registerServices(failing);

        Furion.initSub(app, Parameters::new, () -> ConfigKt.prescription(d -> {
            // The crash job lists ApmStatistics as a dependency, and its replacement init throws,
            // so the crash wrapper must never run.
            CustomJobKt.crash(d, Collections.singletonList(ApmStatistics.INSTANCE), job -> Unit.INSTANCE);
            return Unit.INSTANCE;
        }));

        assertFalse(Furion.isSDKInitDone(IApmStatisticsWrapper.class));
        assertFalse(Furion.isSDKInitDone(ICrashWrapper.class));
        // An unstarted wrapper's service is a Proxy, unlike the real instances checked in the
        // first test.
        assertTrue(Furion.getSDKService(ICrashWrapper.class) instanceof Proxy);
    }

    /**
     * Needs joining, runs off the main thread with an empty process list and no handler support,
     * and throws from init.
     */
    public static class FailingApmMonitor implements IApmMonitorWrapper {
        @Override public boolean supportHandler() { return false; }
        @Override public boolean needJoin() { return true; }
        @Override public boolean initInMainThread() { return false; }
        @Override public List<String> initProcessCluster() { return Collections.emptyList(); }
        @Override public void init() { throw new IllegalStateException("monitor init failed"); }
        @Override public INecessaryMessage getInitDoneMsg() { return new Done(); }
    }

    public static class FailingApmStatistics implements IApmStatisticsWrapper {
        @Override public boolean supportHandler() { return false; }
        @Override public boolean needJoin() { return true; }
        @Override public boolean initInMainThread() { return false; }
        @Override public List<String> initProcessCluster() { return Collections.emptyList(); }
        @Override public void init() { throw new IllegalStateException("statistics init failed"); }
        @Override public INecessaryMessage getInitDoneMsg() { return new Done(); }
    }

    /**
     * Empty marker returned as the init-done message of both failing wrappers.
     */
    public static class Done implements INecessaryMessage {
    }
}
