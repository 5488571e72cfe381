package com.webank.mbank.wecamera.hardware.v1;

import android.hardware.Camera;

import com.webank.mbank.wecamera.config.ConfigOperate;

/**
 * A configuration step on android.hardware.Camera's parameters.
 */
public interface V1ParameterOperator extends ConfigOperate {
    void apply(Camera.Parameters params, CameraV1 camera);
}
