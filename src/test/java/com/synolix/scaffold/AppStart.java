package com.synolix.scaffold;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dallevex.mtp.api.LogApi;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.oak.componentkit.service.AbsServiceRegister;
import com.dallevex.oak.componentkit.service.ServiceCenter;
import com.synolix.scaffold.launch.LauncherActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Test helper beside App's own start (App is the manifest's application): the launcher as the host starts it, the
 * logger to put back after a test, other implementations registered over App's SDK wrappers, and the wait for
 * answers from io threads.
 */
public final class AppStart {
    private static final LogApi DEFAULT_LOGGER = MTPApi.LOGGER;

    private AppStart() {
    }

    /** The launcher screen, started from the MAIN/LAUNCHER intent. */
    public static LauncherActivity launch() {
        return Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    /** Puts MTPApi's logger back as it was when this class was first used (tests share one process). */
    public static void restore() {
        MTPApi.setLogger(DEFAULT_LOGGER);
    }

    /** Registers wrapper interface -> implementation names over those App.initComponents registered. */
    public static void registerServices(Map<String, String> overrides) {
        ServiceCenter.register(new AbsServiceRegister() {
            @Override
            public Map<String, String> getServiceMap() {
                return overrides;
            }

            @Override
            public Map<String, String> getExtraServiceMap() {
                return new HashMap<>();
            }
        });
    }

    /** Runs the main looper (its clock too) until the condition holds, for at most 20 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }
}
