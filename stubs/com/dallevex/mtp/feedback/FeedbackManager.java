// Plain stand-in for the feedback SDK (outside code; its upload server can't be had): nothing is uploaded. On a
// worker thread it checks that the log zip, when one is given, exists, and answers onSuccess, or onFail(-1, ...)
// when the zip is missing.
package com.dallevex.mtp.feedback;

import com.dallevex.mtp.feedback.api.FeedbackInitCallback;
import com.dallevex.mtp.feedback.api.IProgressListener;

import java.io.File;

public final class FeedbackManager {
    private static final FeedbackManager INSTANCE = new FeedbackManager();

    public static FeedbackManager getInstance() {
        return INSTANCE;
    }

    public void init(FeedbackInitCallback callback) {
    }

    public void sendFeedback(String title, String content, String contact, String logZipPath, IProgressListener listener) {
        new Thread(() -> {
            if (logZipPath != null && !new File(logZipPath).isFile()) {
                listener.onFail(-1, "log zip not found: " + logZipPath);
            } else {
                listener.onSuccess();
            }
        }, "feedback").start();
    }
}
