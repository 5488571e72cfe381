// Plain stand-in for the account SDK's proxy events (outside code, not served).
package com.huyaudbunify.handler;

import com.huyaudbunify.core.AuthEvent;
import com.huyaudbunify.core.LoginEvent;

public class ProxyEventHandlerEx {
    public static class ProxyLoginResNGEvent extends LoginEvent.LoginResNGEvent {
        public final AuthEvent.AuthBaseEvent event;

        public ProxyLoginResNGEvent(AuthEvent.AuthBaseEvent event) {
            this.event = event;
        }
    }
}
