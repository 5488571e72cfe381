// Stand-in for the feedback SDK's init callback (outside code, not served).
package com.dallevex.mtp.feedback.api;

public interface FeedbackInitCallback {
    FeedbackInitInfo getInitInfo();

    String getDeviceId();

    boolean isInter();

    long getUid();
}
