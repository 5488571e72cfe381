package com.webank.mbank.wecamera.config;

/**
 * The caller's side of a display-orientation change, handed to CameraDevice.setDisplayOrientation.
 */
public interface DisplayOrientationOperator {
}
