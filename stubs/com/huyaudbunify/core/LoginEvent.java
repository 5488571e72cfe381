// Plain stand-in for the account SDK's login events (outside code, not served).
package com.huyaudbunify.core;

public class LoginEvent {
    public static class LoginResNGEvent {
        public int uSrvResCode;
    }
}
