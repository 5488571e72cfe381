package com.synolix.scaffold.service;

import android.app.Activity;
import android.content.Context;

import com.dallevex.EventConstant;
import com.dallevex.user.LoginUtil;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.bean.DaoSession;
import com.synolix.ox.bean.UserBean;
import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.moduleservice.IUserService;
import com.synolix.ox.utils.ACallbackP;

/**
 * The "/user/service" provider: login state from LoginUtil's stored login, the user from greenDAO's
 * USER_BEAN table. Opening the login screens is left to the login issue; until then login() waits for
 * onLoginSuccess/onLoginFailed.
 */
public class UserService implements IUserService {
    private Context context;
    private ACallbackP<OXEvent> pendingLogin;

    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean isLoggedIn(Context context) {
        return LoginUtil.isLoggedIn(context);
    }

    @Override
    public void clearSession(Context context) {
        LoginUtil.clearLoginInfo(context);
    }

    /** The stored user of the current login, else a guest (udb id 0, empty tokens); never null. */
    @Override
    public UserBean getUser() {
        DaoSession session = OXBaseApplication.getInstance().getDaoSession();
        if (session != null && isLoggedIn(context)) {
            UserBean user = session.getUserBeanDao().load(LoginUtil.getUdbId(context));
            if (user != null) {
                return user;
            }
        }
        UserBean guest = new UserBean();
        guest.setUdbCookieBiztoken("");
        guest.setServerIcetoken("");
        return guest;
    }

    @Override
    public void login(Context context, ACallbackP<OXEvent> callback) {
        if (isLoggedIn(context)) {
            deliver(callback, EventConstant.LOGIN_SUCCESS);
        } else {
            pendingLogin = callback;
        }
    }

    @Override
    public void logout() {
        LoginUtil.clearLoginInfo(context);
        BusFactory.getBus().post(OXEvent.obtain().set(EventConstant.LOGOUT, null));
    }

    @Override
    public void logoutWithCallback(Context context, ACallbackP<OXEvent> callback) {
        logout();
        deliver(callback, EventConstant.LOGOUT);
    }

    @Override
    public void onLoginSuccess() {
        BusFactory.getBus().post(OXEvent.obtain().set(EventConstant.LOGIN_SUCCESS, null));
        finishLogin(EventConstant.LOGIN_SUCCESS);
    }

    @Override
    public void onLoginFailed() {
        finishLogin(EventConstant.LOGIN_ABORTED);
    }

    /** The failure screen belongs to the login screens (a later issue); the toast the caller shows stands. */
    @Override
    public void showLoginFailed(Activity activity) {
    }

    private void finishLogin(int eventId) {
        ACallbackP<OXEvent> callback = pendingLogin;
        pendingLogin = null;
        deliver(callback, eventId);
    }

    private static void deliver(ACallbackP<OXEvent> callback, int eventId) {
        if (callback != null) {
            callback.call(OXEvent.obtain().set(eventId, null));
        }
    }
}
