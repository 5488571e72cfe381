package com.webank.mbank.wecamera.config.feature;

/**
 * Which way the camera looks.
 */
public enum CameraFacing {
    FRONT, BACK;

    public boolean isFront() {
        return this == FRONT;
    }
}
