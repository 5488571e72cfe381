// Plain stand-in for the account SDK's bind-auth answer (outside code, not served).
package com.huyaudbunify.bean;

public class ResBindAuth {
    private final Header header = new Header();

    public Header getHeader() {
        return header;
    }

    public static class Header {
        /** 0 bound. */
        public int getRet() {
            return 0;
        }

        public String getDescription() {
            return "";
        }
    }
}
