/*
 * Checks what App's start leaves in place and what the launcher does on a first launch.
 * Robolectric creates App from the manifest before the test runs, so the test only inspects the
 * results. These are both wrapper SDKs initialised, an empty launch-ad table, the HAL service
 * routed, a network monitor receiver registered and the player cache folder made. It then starts
 * the launcher and expects exactly one started screen, the user guide.
 */
package com.synolix.scaffold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dallevex.mtp.dynamicconfig.wrapper.api.IDynamicConfigWrapper;
import com.dallevex.mtp.furion.core.Furion;
import com.dallevex.mtp.ns.wrapper.api.INSWrapper;
import com.synolix.ox.net.OXNetworkMonitor;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.utils.PathUtil;
import com.synolix.scaffold.launch.LauncherActivity;
import com.synolix.scaffold.launch.UserGuideActivity;
import com.synolix.scaffold.service.HalService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** The program as its manifest starts it: App, then the launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void appStartsItsChainAndTheLauncherOpensTheGuideOnceOnFirstLaunch() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        assertTrue(Furion.isSDKInitDone(INSWrapper.class));
        assertTrue(Furion.isSDKInitDone(IDynamicConfigWrapper.class));
        // No launch ad has been cached on a fresh start, so the table holds no rows.
        assertEquals(0, app.getDaoSession().getLaunchAdBeanDao().count());
        assertTrue(RouteServiceManager.getHalService() instanceof HalService);
        // The application's shadow lists registered receivers, and one of them must be an
        // OXNetworkMonitor.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof OXNetworkMonitor));
        // the player SDK's init, on the player thread, made its cache folder
        File playerCache = new File(PathUtil.getDirPath("CacheVideo", false));
        // The folder is made on another thread, so this polls up to 100 times at 20 ms, about 2 s,
        // before asserting.
        for (int i = 0; i < 100 && !playerCache.isDirectory(); i++) {
            Thread.sleep(20);
        }
        assertTrue(playerCache.isDirectory());

        LauncherActivity launcher = AppStart.launch();
        // The mask view is expected to be visible on a first launch.
        assertTrue(launcher.findViewById(R.id.mask_view).isShown());
        ShadowActivity shadow = shadowOf(launcher);
        assertEquals(UserGuideActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // A second null result shows that the launcher started nothing besides the guide.
        assertNull(shadow.getNextStartedActivity());
    }
}
