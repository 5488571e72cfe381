/*
 * Completes the app-side part of a login once the account SDK has accepted it, and unregisters a
 * login handler from LoginProxy when released.
 */
package com.dallevex.user;

import android.content.Context;

import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.utils.DeviceUtil;
import com.synolix.ox.utils.Kits;
import com.huyaudbunify.handler.HYHandler;
import com.hysdkproxy.LoginProxy;

public class FastLoginUtil {
    private Context context;
    private HYHandler handler;

    public void release(){
        LoginProxy.getInstance().removeHandler(handler);
        context = null;
    }

    public void fastLogin(String mobileMask,String nickname,String imageUrl){
        RouteServiceManager.getUserService().onLoginSuccess();
        LoginProxy.getInstance().getDefaultToken();
        // A device id is created only when none exists yet, so a repeat login keeps the current
        // one.
        if(Kits.Empty.isEmpty(DeviceUtil.getDeviceId())){
            DeviceUtil.initDeviceId();
        }
    }
}
