/*
 * Recorder contract: reports recording state and stops, returning the outcome as a Result.
 */
package com.webank.mbank.wecamera.video;

public interface CameraRecorder {
    boolean isRecording();

    Result<RecordResult> stopRecord();
}
