// Stand-in for the component kit's environment hook (outside code, not served).
package com.dallevex.oak.componentkit.service;

public interface IEnv {
    boolean isSnapshot();

    void crashIfDebug(String content, Object... args);

    void crashIfDebug(Throwable throwable, String content, Object... args);
}
