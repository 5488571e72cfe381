package com.synolix.scaffold.service;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Registers the module service providers with ARouter by hand: no annotation processor writes route
 * tables for this build. Call after ARouter.init.
 */
public class ServiceRoutes {

    public static void register() {
        add("/user/service", "user", UserService.class);
        add("/hal/service", "hal", HalService.class);
        add("/ark/service", "ark", ArkService.class);
    }

    private static void add(String path, String group, Class<?> provider) {
        ARouter.getInstance().addRouteGroup(routes ->
                routes.put(path, RouteMeta.build(RouteType.PROVIDER, provider, path, group, null, -1, Integer.MIN_VALUE)));
    }
}
