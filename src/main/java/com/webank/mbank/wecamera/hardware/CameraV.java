package com.webank.mbank.wecamera.hardware;

import com.webank.mbank.wecamera.config.CameraSupportFeatures;

/**
 * 表示 Camera 实体，但不是 android 的 Camera 对象
 */
public interface CameraV {
    /**
     * For CameraV1, this is the android.hardware.Camera, or null until set.
     */
    Object getCamera();

    int getCameraId();

    int getOrientation();

    CameraSupportFeatures getSupportFeatures();
}
