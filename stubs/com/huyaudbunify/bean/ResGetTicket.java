// Plain stand-in for the account SDK's ticket (outside code, not served).
package com.huyaudbunify.bean;

public class ResGetTicket {
    public String token = "";
    public int tokenType;
}
