// Stand-in for the component kit's service lifecycle callback (outside code, not served).
package com.dallevex.oak.componentkit.service;

public interface IAbsXServiceCallback {
    void dispatchEvent(Object serviceObject, Object data);

    void onServiceStart(Object component);

    void onServiceStop(Object component);
}
