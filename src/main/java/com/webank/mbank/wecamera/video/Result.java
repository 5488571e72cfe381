/*
 * Single-method contract for obtaining a value; FutureResult's version may block and may return
 * null.
 */
package com.webank.mbank.wecamera.video;

public interface Result<V> {

    V get();
}
