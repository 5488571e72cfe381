/*
 * Static factory that always returns a new V1CameraProvider, which is backed by
 * android.hardware.Camera.
 */
package com.webank.mbank.wecamera.hardware;

import com.webank.mbank.wecamera.hardware.v1.V1CameraProvider;

public class CameraProviders {

    public static CameraProvider createProvider() {
        return new V1CameraProvider();
    }

}
