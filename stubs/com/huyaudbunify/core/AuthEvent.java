// Plain stand-in for the account SDK's auth events (outside code, not served).
package com.huyaudbunify.core;

public class AuthEvent {
    public static class AuthBaseEvent {
    }

    public static class LoginEvent extends AuthBaseEvent {
        public Long uid;
    }
}
