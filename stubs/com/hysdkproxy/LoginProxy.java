// Plain stand-in for the account SDK's entry point (outside code, not served; sign-in is not rebuilt): only the
// members the start-up layer calls. It keeps the handlers it is given; no one is signed in, so there is no token.
package com.hysdkproxy;

import android.content.Context;

import com.huyaudbunify.bean.ResGetTicket;
import com.huyaudbunify.handler.HYHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LoginProxy {
    private static final LoginProxy INSTANCE = new LoginProxy();
    private final List<HYHandler> handlers = new CopyOnWriteArrayList<>();

    public static LoginProxy getInstance() {
        return INSTANCE;
    }

    public void setDeveloper(boolean developer) {
    }

    public void init(Context context, String config) {
    }

    public void addHandler(HYHandler handler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void setForbidLog(boolean forbid) {
    }

    /** The signed-in user's ticket; null while no one is signed in. */
    public ResGetTicket getDefaultToken() {
        return null;
    }
}
