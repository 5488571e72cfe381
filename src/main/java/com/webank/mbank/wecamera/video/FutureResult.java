package com.webank.mbank.wecamera.video;

import com.webank.mbank.wecamera.log.WeCameraLogger;

import java.util.concurrent.FutureTask;

public class FutureResult<T> implements Result<T> {
    private FutureTask<T> futureTask;

    /**
     * The part that acts once a result is available (TakeFrameResult holds one for a frame); it declares no members.
     */
    public interface WhenAvailable<T> {
    }

    public FutureResult(FutureTask<T> futureTask) {
        this.futureTask = futureTask;
    }

    @Override
    public T get() {
        T result = null;
        try {
            // Blocks until the task finishes. Any failure, including interruption, is logged and
            // null is returned.
            result = futureTask.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            WeCameraLogger.error("FutureResult", e, "get future task's result failed.");
        } catch (Exception e) {
            WeCameraLogger.error("FutureResult", e, "get future task's result failed.");
        }
        return result;
    }
}
