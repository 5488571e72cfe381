/*
 * Factory interface whose createDevice supplies a CameraDevice.
 */
package com.webank.mbank.wecamera.hardware;

/**
 * 用于分配可用的Camera
 */
public interface CameraProvider {
    CameraDevice createDevice();
}
