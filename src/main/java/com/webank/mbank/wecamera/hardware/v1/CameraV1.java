/*
 * Mutable holder for one legacy Camera together with its facing, id, orientation, CameraInfo and
 * supported features, exposed through the CameraV interface. Each setter returns this, so a holder
 * can be filled in one chained expression. No value is checked, so the getters return null or zero
 * until the matching setter runs.
 */
package com.webank.mbank.wecamera.hardware.v1;

import android.hardware.Camera;

import com.webank.mbank.wecamera.config.CameraSupportFeatures;
import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.hardware.CameraV;

/**
 * 用于存储 Camera Provider 层需要的 Camera 信息
 */
public class CameraV1 implements CameraV {

    private Camera camera;
    private CameraFacing facing;
    private int cameraId;
    private int orientation;
    private Camera.CameraInfo cameraInfo;
    private CameraSupportFeatures supportFeatures;


    @Override
    public Object getCamera() {
        // Returns the same object as getHardwareCamera, widened to Object to match the CameraV
        // signature.
        return getHardwareCamera();
    }

    @Override
    public CameraSupportFeatures getSupportFeatures() {
        return supportFeatures;
    }

    public CameraV1 setSupportFeatures(CameraSupportFeatures supportFeatures) {
        this.supportFeatures = supportFeatures;
        return this;
    }

    public Camera getHardwareCamera() {
        return camera;
    }

    public CameraV1 setHardwareCamera(Camera camera) {
        this.camera = camera;
        return this;
    }

    public CameraFacing getFacing() {
        return facing;
    }

    public CameraV1 setFacing(CameraFacing facing) {
        this.facing = facing;
        return this;
    }

    @Override
    public int getCameraId() {
        return cameraId;
    }

    public CameraV1 setCameraId(int cameraId) {
        this.cameraId = cameraId;
        return this;
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    /**
     * The orientation is stored separately from cameraInfo, and setCameraInfo does not update it.
     */
    public CameraV1 setOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public CameraV1 setCameraInfo(Camera.CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
        return this;
    }
}
