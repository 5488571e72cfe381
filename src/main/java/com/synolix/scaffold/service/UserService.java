package com.synolix.scaffold.service;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.dallevex.EventConstant;
import com.dallevex.user.LoginActivity;
import com.dallevex.user.LoginUtil;
import com.huyaudbunify.bean.ResGetTicket;
import com.huyaudbunify.core.AuthEvent;
import com.huyaudbunify.core.LoginEvent;
import com.huyaudbunify.handler.HYHandler;
import com.huyaudbunify.handler.ProxyEventHandlerEx;
import com.hysdkproxy.LoginProxy;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.bean.DaoSession;
import com.synolix.ox.bean.UserBean;
import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.moduleservice.IUserService;
import com.synolix.ox.utils.ACallbackP;

/**
 * The "/user/service" provider: login state from LoginUtil's stored login, the user from greenDAO's
 * USER_BEAN table. login() opens the login screens and waits for onLoginSuccess/onLoginFailed; the account
 * it then stores, in the preferences and as the USER_BEAN row, is the one of the account SDK's last sign-in
 * answer; logout removes both.
 * The stored login is the running application's (ARouter keeps one provider for the class loader).
 */
public class UserService implements IUserService {
    private ACallbackP<OXEvent> pendingLogin;
    private AuthEvent.LoginEvent account;

    @Override
    public void init(Context context) {
        LoginProxy.getInstance().addHandler(new AccountHandler());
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
        if (session != null && isLoggedIn(OXBaseApplication.getInstance())) {
            UserBean user = session.getUserBeanDao().load(LoginUtil.getUdbId(OXBaseApplication.getInstance()));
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
            LoginActivity.start(context);
        }
    }

    @Override
    public void logout() {
        DaoSession session = OXBaseApplication.getInstance().getDaoSession();
        if (session != null) {
            session.getUserBeanDao().deleteByKey(LoginUtil.getUdbId(OXBaseApplication.getInstance()));
        }
        LoginUtil.clearLoginInfo(OXBaseApplication.getInstance());
        BusFactory.getBus().post(OXEvent.obtain().set(EventConstant.LOGOUT, null));
    }

    @Override
    public void logoutWithCallback(Context context, ACallbackP<OXEvent> callback) {
        logout();
        deliver(callback, EventConstant.LOGOUT);
    }

    @Override
    public void onLoginSuccess() {
        ResGetTicket ticket = LoginProxy.getInstance().getDefaultToken();
        String token = ticket == null ? "" : ticket.token;
        UserBean user = new UserBean();
        user.setUdbId(account.uid);
        user.setUdbCookieBiztoken(token);
        user.setServerIcetoken("");
        OXBaseApplication.getInstance().getDaoSession().getUserBeanDao().insertOrReplace(user);
        String name = account.thirdPartyInfo != null && account.thirdPartyInfo.nickname != null
                ? account.thirdPartyInfo.nickname : account.mobileMask;
        OXBaseApplication.getInstance().getSharedPreferences("sp_server_login_info", Context.MODE_PRIVATE).edit()
                .putBoolean("key_login", true)
                .putLong("key_server_userId", account.uid)
                .putLong("key_udbid", account.uid)
                .putString("key_udb_token", token)
                .putString("key_username", name)
                .apply();
        BusFactory.getBus().post(OXEvent.obtain().set(EventConstant.LOGIN_SUCCESS, null));
        finishLogin(EventConstant.LOGIN_SUCCESS);
    }

    @Override
    public void onLoginFailed() {
        finishLogin(EventConstant.LOGIN_ABORTED);
    }

    /** The login screens have no failure screen; the toast the caller shows stands. */
    @Override
    public void showLoginFailed(Activity activity) {
    }

    private void finishLogin(int eventId) {
        ACallbackP<OXEvent> callback = pendingLogin;
        pendingLogin = null;
        deliver(callback, eventId);
    }

    /** Keeps the account of each sign-in answer of the account SDK (registered before any login screen's). */
    private class AccountHandler extends HYHandler {
        AccountHandler() {
            super(Looper.getMainLooper());
        }

        @HYHandler.MessageHandler(message = 110004)
        public void onAuthMessageRes(LoginEvent.LoginResNGEvent answer) {
            if (answer instanceof ProxyEventHandlerEx.ProxyLoginResNGEvent) {
                AuthEvent.AuthBaseEvent event = ((ProxyEventHandlerEx.ProxyLoginResNGEvent) answer).event;
                if (event instanceof AuthEvent.LoginEvent && ((AuthEvent.LoginEvent) event).uiAction == 0) {
                    account = (AuthEvent.LoginEvent) event;
                }
            }
        }
    }

    private static void deliver(ACallbackP<OXEvent> callback, int eventId) {
        if (callback != null) {
            callback.call(OXEvent.obtain().set(eventId, null));
        }
    }
}
