package com.webank.mbank.wecamera.config;

/**
 * An extra configuration step that CameraConfigSelectors carries; each camera API applies the
 * kinds it knows (V1ParameterOperator for android.hardware.Camera).
 */
public interface ConfigOperate {
}
