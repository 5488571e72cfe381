// Plain stand-in for the account SDK's request callback (outside code, not served): answered with an instance of
// the class it is made with.
package com.huyaudbunify.inter;

public abstract class HuyaAuthCallBack {
    public HuyaAuthCallBack(Class<?> responseClass) {
    }

    public abstract void hyCallBack(Object response);
}
