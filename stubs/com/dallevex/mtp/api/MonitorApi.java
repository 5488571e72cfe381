// Stand-in for the MTP SDK's monitor hook (outside code, not served); the app hands in the implementation.
package com.dallevex.mtp.api;

import com.dallevex.data.MonitorReqData;

public interface MonitorApi {
    void execute(Runnable runnable);

    void executeDelayed(Runnable runnable, long delayMillis);

    void request(MonitorReqData data);
}
