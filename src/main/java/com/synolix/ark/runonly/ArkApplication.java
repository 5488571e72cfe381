/*
 * Extends the base application so that density setup also preloads the Ark route service. It
 * always reports debug mode, which the base class reads when it chooses Timber trees and enables
 * ARouter logging.
 */
package com.synolix.ark.runonly;

import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.router.RouteServiceManager;

public class ArkApplication extends OXBaseApplication {

    @Override
    public void initAutoSize() {
        super.initAutoSize();
        // Runs after the base density setup, so the preload happens inside the base initComponents
        // chain, before the main-process check.
        initArkComponents();
    }

    protected void initArkComponents() {
        RouteServiceManager.preloadArkService();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public boolean isDebugMode() {
        return true;
    }
}
