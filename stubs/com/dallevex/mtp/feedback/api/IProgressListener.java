// Stand-in for the feedback SDK's result listener (outside code, not served).
package com.dallevex.mtp.feedback.api;

public interface IProgressListener {
    void onSuccess();

    void onFail(String errMsg);

    void onFail(int errType, String errMsg);

    void onProgress(long current, long total);

    void onLogFileSizeTooLarge(long size);
}
