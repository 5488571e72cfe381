package com.synolix.ox;

import com.synolix.ox.bean.DaoMaster;
import com.synolix.scaffold.service.ServiceRoutes;

/** Starts the framework the way com.synolix.scaffold.App does: its DB in onInitOthers, providers after the monitor. */
public class TestApp extends OXBaseApplication {

    @Override
    protected void onInitOthers() {
        daoSession = new DaoMaster(new DaoMaster.OpenHelper(this, "test-db") {
        }.getWritableDb()).newSession();
    }

    @Override
    public void registerNetworkMonitor() {
        super.registerNetworkMonitor();
        ServiceRoutes.register();
    }
}
