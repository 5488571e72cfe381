// Plain stand-in for the account SDK's auth events (outside code, not served).
package com.huyaudbunify.core;

import java.util.ArrayList;
import java.util.List;

public class AuthEvent {
    public static class AuthBaseEvent {
    }

    public static class LoginEvent extends AuthBaseEvent {
        public Long uid;
        /** 0 signed in, 2 a further verification is needed, else failed. */
        public int uiAction;
        public int errCode;
        public String description;
        public String mobileMask;
        public ThirdPartyInfo thirdPartyInfo;
        public List<NextVerify> nextVerifies = new ArrayList<>();
    }

    public static class ThirdPartyInfo {
        public String nickname;
        public String imageUrl;
    }

    public static class NextVerify {
    }

    public static class TimeoutEvent extends AuthBaseEvent {
        public String description;
    }

    public static class SendSmsEvent extends AuthBaseEvent {
        /** 0 sent, else failed. */
        public int uiAction;
        public String description;
    }
}
