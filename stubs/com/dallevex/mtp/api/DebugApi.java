// Stand-in for the MTP SDK's debug hook (outside code, not served).
package com.dallevex.mtp.api;

public interface DebugApi {
    void crashIfDebug(boolean flag, String format, Object... args);

    void crashIfDebug(Throwable e, String format, Object... args);

    void crashIfDebug(String format, Object... args);
}
