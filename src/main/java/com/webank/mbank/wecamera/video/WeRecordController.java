/*
 * Cancels a running recording by stopping the wrapped recorder and then releasing a latch supplied
 * by the caller, so any thread awaiting that latch resumes once cancel acts.
 */
package com.webank.mbank.wecamera.video;

import com.webank.mbank.wecamera.log.WeCameraLogger;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;

public class WeRecordController implements RecordController {
    private ExecutorService executor;
    private CountDownLatch latch;
    private CameraRecorder recorder;

    private FutureTask<RecordResult> cancelTask;

    public WeRecordController(CameraRecorder recorder, ExecutorService executor, CountDownLatch latch) {
        this.recorder = recorder;
        this.executor = executor;
        this.latch = latch;
    }


    @Override
    public RecordCanceler cancel() {
        // When not recording, nothing is stopped, no task is made and the latch is left untouched.
        if (recorder.isRecording()) {
            final Result<RecordResult> result = recorder.stopRecord();
            WeCameraLogger.debug("WeRecordController", "camera record is running & cancel record.");
            // Waiting on the stop result happens inside an executor task, so cancel returns
            // without blocking.
            cancelTask = new FutureTask<>(new Callable<RecordResult>() {
                @Override
                public RecordResult call() throws Exception {
                    return doStopRecord();
                }

                public RecordResult doStopRecord() throws Exception {
                    return result.get();
                }
            });

            executor.submit(cancelTask);
            // The countdown comes right after submitting, not after the stop finishes, so a waiter
            // may resume before the result is ready.
            latch.countDown();
        }
        return this;
    }
}
