/*
 * Wraps another CameraRecorder so that stopping runs on a supplied executor, while isRecording is
 * answered directly by the wrapped recorder.
 */
package com.webank.mbank.wecamera.video;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;

public class WeAsyncCameraRecorder implements CameraRecorder {
    private CameraRecorder recorder;
    private ExecutorService executor;

    public WeAsyncCameraRecorder(CameraRecorder recorder, ExecutorService executor) {
        this.recorder = recorder;
        this.executor = executor;
    }

    @Override
    public boolean isRecording() {
        return recorder.isRecording();
    }

    @Override
    public Result<RecordResult> stopRecord() {
        // The task calls the wrapped stopRecord and then waits on its get, all on an executor
        // thread, so the caller does not block here.
        FutureTask<RecordResult> stopTask = new FutureTask<>(new Callable<RecordResult>() {
            @Override
            public RecordResult call() throws Exception {
                return doStopRecord();
            }

            public RecordResult doStopRecord() throws Exception {
                return recorder.stopRecord().get();
            }
        });
        executor.submit(stopTask);

        // FutureResult.get waits for that task; on failure or interruption it logs and returns
        // null.
        return new FutureResult<>(stopTask);
    }
}
