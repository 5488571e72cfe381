/*
 * Reacts to session events sent to the TestActivity view and keeps the user service and the
 * getHalService service in step with the login state. Events about an invalid or expired token, or
 * about being kicked out, lead to a fresh login. If a session is still active, it is logged out
 * first through a callback. Logout, login-success and token-refresh events are passed on to
 * getHalService, together with the credentials stored for the view.
 */
package com.synolix.scaffold;

import android.os.Handler;

import com.synolix.ox.event.OXEvent;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.ui.OXPresent;
import com.synolix.ox.utils.ACallbackP;
import com.dallevex.EventConstant;
import com.dallevex.user.LoginUtil;

class EventPresenter extends OXPresent<TestActivity> {

    private final Handler handler = new Handler();

    public void handleEvent(OXEvent event) {
        // All three ids take the same route. If the user service still reports a login, login is
        // requested only after logoutWithCallback calls back, so the old session ends first.
        // Otherwise login is requested at once.
        if (event.getId() == EventConstant.TOKEN_INVALID || event.getId() == EventConstant.TOKEN_EXPIRED || event.getId() == EventConstant.KICKED_OUT) {
            if (RouteServiceManager.getUserService().isLoggedIn(getView())) {
                RouteServiceManager.getUserService().logoutWithCallback(getView(), new ACallbackP() {
                    @Override
                    public void call(Object p) {
                        onLogout((OXEvent)p);
                    }

                    public void onLogout(OXEvent event) {
                        RouteServiceManager.getUserService().login(getView(), null);
                    }
                });
            } else {
                RouteServiceManager.getUserService().login(getView(), null);
            }
        } else if (event.getId() == EventConstant.LOGOUT) {
            RouteServiceManager.getHalService().logout();
        } else if (event.getId() == EventConstant.LOGIN_SUCCESS) {
            // Login success and token refresh both read the current id and token through
            // LoginUtil, so getHalService is logged in with the newest stored token.
            RouteServiceManager.getHalService().login(LoginUtil.getUdbId(getView()), LoginUtil.getUdbToken(getView()));
        } else if (event.getId() == EventConstant.TOKEN_REFRESHED) {
            RouteServiceManager.getHalService().login(LoginUtil.getUdbId(getView()), LoginUtil.getUdbToken(getView()));
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        handler.removeCallbacksAndMessages(null);
    }
}
