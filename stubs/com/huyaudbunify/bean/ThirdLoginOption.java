// Plain stand-in for the account SDK's third-party login options (outside code, not served).
package com.huyaudbunify.bean;

public class ThirdLoginOption {
    public String oauthType;
    public String partnerUid;
}
