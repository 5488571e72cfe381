// Plain stand-in for the account SDK's event handler base (outside code, not served): subclasses mark their event
// methods with @MessageHandler(message = ...).
package com.huyaudbunify.handler;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HYHandler extends Handler {
    @Retention(RetentionPolicy.RUNTIME)
    public @interface MessageHandler {
        int message();
    }

    public HYHandler(Looper looper) {
        super(looper);
    }
}
