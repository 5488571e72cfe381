// Plain stand-in for the account SDK's entry point (outside code, not served; sign-in is not rebuilt). It keeps the
// handlers it is given and hands each answer of tv.master.udb.udb.UdbMarsApi to them: every handler's
// @HYHandler.MessageHandler(message = 110004) method gets it, on the handler's looper, wrapped as the SDK wraps it.
// The ticket of the account last signed in is the default token; none before.
package com.hysdkproxy;

import android.content.Context;

import com.huyaudbunify.bean.ResGetTicket;
import com.huyaudbunify.core.AuthEvent;
import com.huyaudbunify.handler.HYHandler;
import com.huyaudbunify.handler.ProxyEventHandlerEx;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LoginProxy {
    /** The message id of login, SMS and timeout answers. */
    private static final int AUTH_MESSAGE = 110004;
    /** The answer's uSrvResCode for an event the proxy wraps. */
    private static final int PROXY_EVENT = 4;
    private static final LoginProxy INSTANCE = new LoginProxy();
    private final List<HYHandler> handlers = new CopyOnWriteArrayList<>();
    private volatile ResGetTicket ticket;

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

    public void removeHandler(HYHandler handler) {
        handlers.remove(handler);
    }

    public void setForbidLog(boolean forbid) {
    }

    /** The signed-in user's ticket; null while no one is signed in. */
    public ResGetTicket getDefaultToken() {
        return ticket;
    }

    /** Used by UdbMarsApi: the account now signed in. */
    public void setDefaultToken(ResGetTicket ticket) {
        this.ticket = ticket;
    }

    /** Used by UdbMarsApi: hands an answer to each registered handler. */
    public void deliver(AuthEvent.AuthBaseEvent event) {
        ProxyEventHandlerEx.ProxyLoginResNGEvent answer = new ProxyEventHandlerEx.ProxyLoginResNGEvent(event);
        answer.uSrvResCode = PROXY_EVENT;
        for (HYHandler handler : handlers) {
            Method method = messageHandler(handler.getClass(), answer);
            if (method != null) {
                handler.post(() -> invoke(method, handler, answer));
            }
        }
    }

    /** The most derived method marked for AUTH_MESSAGE that takes the answer. */
    private static Method messageHandler(Class<?> type, Object answer) {
        for (Class<?> c = type; c != null && c != HYHandler.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                HYHandler.MessageHandler mark = method.getAnnotation(HYHandler.MessageHandler.class);
                if (mark != null && mark.message() == AUTH_MESSAGE && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(answer)) {
                    method.setAccessible(true);
                    return method;
                }
            }
        }
        return null;
    }

    private static void invoke(Method method, HYHandler handler, Object answer) {
        try {
            method.invoke(handler, answer);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
