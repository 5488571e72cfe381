// Plain stand-in for the account SDK's log callback (outside code, not served).
package com.huyaudbunify.inter;

public interface IHuyaAuthLogCallback {
    void log(String s);
}
