package com.synolix.scaffold;

import com.dallevex.mtp.api.LogApi;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.oak.componentkit.service.AbsServiceRegister;
import com.dallevex.oak.componentkit.service.ServiceCenter;

import java.util.HashMap;
import java.util.Map;

/**
 * Test helper beside App's own start (App is the manifest's application): the logger to put back after a test, and
 * other implementations registered over App's SDK wrappers.
 */
public final class AppStart {
    private static final LogApi DEFAULT_LOGGER = MTPApi.LOGGER;

    private AppStart() {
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
}
