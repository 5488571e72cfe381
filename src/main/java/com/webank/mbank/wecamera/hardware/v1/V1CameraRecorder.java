/*
 * Stops and tears down a MediaRecorder recording made with a legacy Camera and turns the outcome
 * into a RecordResult. The volatile recording flag gates stopRecord and cancel. stopRecorder
 * always clears the flag and releases the recorder: it resets it, frees it and relocks the camera
 * for this process.
 */
package com.webank.mbank.wecamera.hardware.v1;

import android.media.MediaRecorder;

import com.webank.mbank.wecamera.log.WeCameraLogger;
import com.webank.mbank.wecamera.video.CameraRecorder;
import com.webank.mbank.wecamera.video.RecordResult;
import com.webank.mbank.wecamera.video.Result;
import com.webank.mbank.wecamera.video.WeRecordResult;
import com.webank.mbank.wecamera.video.config.RecordConfig;

import java.io.File;

public class V1CameraRecorder implements CameraRecorder {
    private volatile boolean recording;
    private MediaRecorder mediaRecorder;
    private RecordConfig recordConfig;
    private String outputPath;
    private CameraV1 camera;

    @Override
    public boolean isRecording() {
        return recording;
    }

    @Override
    public Result<RecordResult> stopRecord() {

        // Stopping when no recording is active returns failure without touching the recorder.
        if (!recording) {
            WeCameraLogger.warn("V1CameraRecorder","you must start record first,then stop record.");
            return WeRecordResult.failure();
        }
        boolean result = stopRecorder();
        WeCameraLogger.info("V1CameraRecorder","stop record:"+result);


        if (result) {
            return WeRecordResult.success(recordConfig, outputPath);
        } else {
            return WeRecordResult.failure();
        }
    }

    public Result<RecordResult> cancel() {
        WeCameraLogger.debug("V1CameraRecorder","cancel record.");
        if (recording) {
            stopRecord();
            clearOutput();
        }
        // Success is returned whether or not a recording was active, and after an active cancel
        // the path may name a deleted file.
        return WeRecordResult.success(recordConfig, outputPath);
    }

    private void clearOutput() {
        WeCameraLogger.debug("V1CameraRecorder","clear record output");
        try {
            File outputFile = new File(recordConfig.outputPath());
            // Only an existing regular file is deleted, so a directory at that path is left in
            // place.
            if (outputFile.isFile() && outputFile.exists()) {

                outputFile.delete();
            }
        } catch (Exception e) {
            WeCameraLogger.error("V1CameraRecorder",e,"clear record file failed");

        }
    }

    /**
     * 停止录制
     *
     * @return true 停止成功
     */
    private boolean stopRecorder() {
        try {
            WeCameraLogger.debug("V1CameraRecorder","stop recorder");

            mediaRecorder.stop();// stop the recording
        } catch (Exception e) {
            WeCameraLogger.error("V1CameraRecorder",e,"stop recorder failed");
            return false;
        } finally {
            // Because this runs in finally, a throwing stop still clears the flag and releases the
            // recorder, and the caller then gets false.
            recording = false;//set flag back.

            releaseRecorder();
        }

        return true;
    }


    /**
     * 释放录制器
     */
    private void releaseRecorder() {
        // The order is reset, release, then lock, so the recorder gives up the camera before this
        // process takes it back.
        WeCameraLogger.debug("V1CameraRecorder","release recorder");

        mediaRecorder.reset();   // clear recorder configuration
        mediaRecorder.release(); // release the recorder object
        // take camera access back from MediaRecorder
        lockCamera();
    }

    private void lockCamera() {
        camera.getHardwareCamera().lock();
    }
}
