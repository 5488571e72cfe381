/*
 * Base HYHandler that unpacks proxied authentication results and forwards each one to a hook that
 * subclasses override. onAuthMessageRes reads only responses with uSrvResCode 4, unwraps the inner
 * AuthEvent and picks a hook by event type and uiAction; other codes and other event types are
 * dropped. The hooks do nothing by default except loginNextVerify, which shows a verification
 * toast using the stored context.
 */
package com.dallevex.user;

import android.content.Context;
import android.os.Looper;

import com.huyaudbunify.core.AuthEvent;
import com.huyaudbunify.core.LoginEvent;
import com.huyaudbunify.handler.HYHandler;
import com.huyaudbunify.handler.ProxyEventHandlerEx;

import java.util.Iterator;

import tv.master.udb.udb.UdbMarsHYHandler;

abstract class LoginHandler extends HYHandler{
    private Context mContext;
    public LoginHandler(Context context, Looper looper) {
        super(looper);
        this.mContext = context;
    }

    public void onAuthMessageRes(LoginEvent.LoginResNGEvent loginResNGEvent) {
        //代理模式...
        if (loginResNGEvent.uSrvResCode == 4) {
            // The cast relies on every event with code 4 being a ProxyLoginResNGEvent; any other
            // class here throws ClassCastException.
            ProxyEventHandlerEx.ProxyLoginResNGEvent loginNGEvent = (ProxyEventHandlerEx.ProxyLoginResNGEvent) loginResNGEvent;
            AuthEvent.AuthBaseEvent authEvent = loginNGEvent.event;
            if (authEvent instanceof AuthEvent.LoginEvent) {
                AuthEvent.LoginEvent event = (AuthEvent.LoginEvent) authEvent;
                // uiAction 0 goes to loginSuccess, 2 goes to loginNextVerify, and any other value,
                // such as 1, goes to loginFailed.
                if (event.uiAction == 0) {
                    loginSuccess(event);
                } else if (event.uiAction == 2) {
                    loginNextVerify(event);
                } else {
                    loginFailed(event);
                }
            } else if (authEvent instanceof AuthEvent.TimeoutEvent) {
                AuthEvent.TimeoutEvent event = (AuthEvent.TimeoutEvent) authEvent;
                timeout(event);
            } else if (authEvent instanceof AuthEvent.SendSmsEvent) {
                AuthEvent.SendSmsEvent event = (AuthEvent.SendSmsEvent) authEvent;
                if (event.uiAction == 0) {
                    smsSendSuccess(event);
                } else {
                    smsSendFailed(event);
                }
            }

        }
    }

    public void loginSuccess(AuthEvent.LoginEvent event){

    }

    public void loginNextVerify(AuthEvent.LoginEvent event){
        // Only the first pending verification is shown; an empty list shows nothing.
        Iterator<AuthEvent.NextVerify> verifies = event.nextVerifies.iterator();
        if (verifies.hasNext()) {
            AuthEvent.NextVerify nextVerify = verifies.next();
            UdbMarsHYHandler.showVerifyToast(nextVerify,mContext);
        }
    }

    public void loginFailed(AuthEvent.LoginEvent event){

    }

    public void smsSendFailed(AuthEvent.SendSmsEvent event){

    }

    public void smsSendSuccess(AuthEvent.SendSmsEvent event){

    }

    public void timeout(AuthEvent.TimeoutEvent event){

    }
}
