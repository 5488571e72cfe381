/*
 * Typed accessors for the user, ark and HAL module services, each substituting its interface's
 * DefaultService when no provider is routed, so the accessors never return null. dispatch runs the
 * ark preload, then HAL reporting, then the user preload.
 */
package com.synolix.ox.router;

import com.synolix.ox.moduleservice.IArkService;
import com.synolix.ox.moduleservice.IHalService;
import com.synolix.ox.moduleservice.IUserService;

public class RouteServiceManager extends AbstractRouteServiceManager {

    public static IUserService getUserService() {
        IUserService service = getService(IUserService.class, "/user/service");
        return service == null ? new IUserService.DefaultService() : service;
    }

    public static IArkService getArkService() {
        IArkService service = getService(IArkService.class, "/ark/service");
        return service == null ? new IArkService.DefaultService() : service;
    }

    public static IHalService getHalService() {
        IHalService service = getService(IHalService.class, "/hal/service");
        return service == null ? new IHalService.DefaultService() : service;
    }

    /**
     * 分发到所有模块
     * 就是在这里添加要路由的服务
     */
    public static void dispatch(final long uid, final String queueData) {
        // Every accessor does a fresh route lookup; the preload methods only call the getter and
        // drop the result.
        preloadArkService();
        //HAL
        sendToHal(uid, queueData);

        preloadUserService();
    }

    /**
     * 预加载ARK模块
     */
    public static void preloadArkService() {
        getArkService();
    }

    public static void preloadUserService() {
        getUserService();
    }

    /**
     * 发送队列给HAL模块
     */
    public static void sendToHal(long uid, String queueData) {
        // getHalService falls back to IHalService.DefaultService, so reportEvent is always called
        // on some object.
        getHalService().reportEvent(uid, queueData);
    }

}
