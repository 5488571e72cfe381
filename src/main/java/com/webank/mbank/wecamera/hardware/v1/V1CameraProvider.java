/*
 * Provider for the legacy android.hardware.Camera API, where each createDevice call builds a new
 * CameraV1Device.
 */
package com.webank.mbank.wecamera.hardware.v1;

import com.webank.mbank.wecamera.hardware.CameraDevice;
import com.webank.mbank.wecamera.hardware.CameraProvider;

/**
 * 使用 android.hardware.Camera 的 Camera 提供者
 */
public class V1CameraProvider implements CameraProvider {

    @Override
    public CameraDevice createDevice() {
        return new CameraV1Device();
    }

}
