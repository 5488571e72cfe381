/*
 * Declares the user contract: login state, the current UserBean, login and logout calls that
 * report through an ACallbackP of OXEvent, and hooks for the outcome of a login. DefaultService
 * reports logged out, returns a null user and does nothing else, so its login never invokes the
 * callback.
 */
package com.synolix.ox.moduleservice;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.synolix.ox.bean.UserBean;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.utils.ACallbackP;

/**
 * User对外接口
 */

public interface IUserService extends IProvider {

    boolean isLoggedIn(Context context);

    void clearSession(Context context);

    /**
     * 获取个人信息
     *
     * @return UserBean
     */
    UserBean getUser();

    /**
     * login and logoutWithCallback report through the callback, while logout takes neither a
     * Context nor a callback.
     */
    void login(Context context, ACallbackP<OXEvent> callback);

    void logout();

    void logoutWithCallback(Context context, ACallbackP<OXEvent> callback);

    /** The login screens report a finished login here. */
    void onLoginSuccess();

    void onLoginFailed();

    void showLoginFailed(Activity activity);

    /**
     * getUser returns null here, so callers must check the result before reading the user.
     */
    class DefaultService implements IUserService {
        @Override
        public boolean isLoggedIn(Context context) {
            return false;
        }

        @Override
        public void clearSession(Context context) {

        }

        @Override
        public UserBean getUser() {
            return null;
        }

        @Override
        public void login(Context context, ACallbackP<OXEvent> callback) {

        }

        @Override
        public void logout() {

        }

        @Override
        public void logoutWithCallback(Context context, ACallbackP<OXEvent> callback) {

        }

        @Override
        public void onLoginSuccess() {
        }

        @Override
        public void onLoginFailed() {
        }

        @Override
        public void showLoginFailed(Activity activity) {
        }

        @Override
        public void init(Context context) {

        }
    }
}
