// Stand-in for the dynamic-config SDK's request identity (outside code, not served).
package com.dallevex.mtp.dynamicconfig.api;

public class InitInfo {
    public String appId;
    public long uid;
    public String ua;
    public String guid;
    public String token;
    public int tokenType;
}
