/*
 * Handles the proxied login result for the fast-login flow, where LoginHandler routes each
 * message-110004 event to one of the overrides here. A success hands the masked mobile, nickname
 * and image URL to the FastLoginUtil given at construction. A failure posts FAST_LOGIN_FAILED on
 * the event bus and shows a toast, and a timeout only shows a toast.
 */
package com.dallevex.user;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.utils.Kits;
import com.dallevex.EventConstant;
import com.huyaudbunify.core.AuthEvent;
import com.huyaudbunify.core.LoginEvent;
import com.huyaudbunify.handler.HYHandler;

class FastLoginHandler extends LoginHandler{
    /**
     * Supplied by the creator; every successful login is handed to this instance.
     */
    final FastLoginUtil fastLoginUtil;

    FastLoginHandler(FastLoginUtil fastLoginUtil, Context context, Looper looper) {
        super(context, looper);
        this.fastLoginUtil = fastLoginUtil;
    }

    /**
     * The annotation binds this override to message 110004; the body only defers to LoginHandler's
     * routing.
     */
    @Override
    @HYHandler.MessageHandler(message = 110004)
    public void onAuthMessageRes(LoginEvent.LoginResNGEvent event) {
        super.onAuthMessageRes(event);
    }

    @Override
    public void loginSuccess(AuthEvent.LoginEvent event) {
        String mobileMask = event.mobileMask;
        String nickname = "";
        String imageUrl = "";
        // thirdPartyInfo may be null and empty fields are skipped, so fastLogin gets a non-null
        // nickname and image URL, at worst empty strings.
        if(event.thirdPartyInfo != null){
            if(!TextUtils.isEmpty(event.thirdPartyInfo.nickname)){
                nickname = event.thirdPartyInfo.nickname;
            }
            if(!TextUtils.isEmpty(event.thirdPartyInfo.imageUrl)){
                imageUrl = event.thirdPartyInfo.imageUrl;
            }
        }
        fastLoginUtil.fastLogin(mobileMask, nickname, imageUrl);
    }

    @Override
    public void loginFailed(AuthEvent.LoginEvent event) {
        // The bus event carries a null payload, so listeners can react only to the
        // FAST_LOGIN_FAILED key.
        BusFactory.getBus().post(OXEvent.obtain().set(EventConstant.FAST_LOGIN_FAILED,null));
        Kits.ToastUtil.show(Kits.Res.getString(R.string.user_login_fail) + event.description, 0);
    }

    @Override
    public void timeout(AuthEvent.TimeoutEvent event) {
        Kits.ToastUtil.show(R.string.user_login_timeout, 0);
    }
}
