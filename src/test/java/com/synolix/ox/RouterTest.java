/*
 * Checks that the routes TestApp registers resolve each RouteServiceManager getter to its
 * implementation class, that an unregistered path gives null, and that the user service with
 * nobody logged in returns a user with id 0.
 */
package com.synolix.ox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.synolix.ox.moduleservice.IUserService;
import com.synolix.ox.router.AbstractRouteServiceManager;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.scaffold.service.ArkService;
import com.synolix.scaffold.service.HalService;
import com.synolix.scaffold.service.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class RouterTest {

    @Test
    public void registeredProvidersAreFoundAndUnknownPathsFallBack() {
        assertTrue(RouteServiceManager.getUserService() instanceof UserService);
        assertTrue(RouteServiceManager.getHalService() instanceof HalService);
        assertTrue(RouteServiceManager.getArkService() instanceof ArkService);
        // A path that nobody registered is expected to return null rather than throw.
        assertNull(AbstractRouteServiceManager.getService(IUserService.class, "/nobody/service"));
        // not logged in: a guest, never null (every server request reads it)
        assertEquals(0, RouteServiceManager.getUserService().getUser().getUdbId());
    }
}
