/*
 * Writes a chosen CameraConfig onto legacy Camera.Parameters in one pass: focus mode, flash mode,
 * preview size, picture size and preview fps range. Each is written only when the config holds a
 * non-null value. It then runs the selectors' extra config operates, applying only those that also
 * implement V1ParameterOperator.
 */
package com.webank.mbank.wecamera.hardware.v1;

import android.hardware.Camera;

import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.config.CameraConfigSelectors;
import com.webank.mbank.wecamera.config.ConfigOperate;
import com.webank.mbank.wecamera.config.feature.Fps;
import com.webank.mbank.wecamera.config.feature.Size;
import com.webank.mbank.wecamera.log.WeCameraLogger;

import java.util.List;

/**
 * 1次性 将 配置信息 设置给Camera 对象
 */
public class V1BatchParameterOperator implements V1ParameterOperator {

    private CameraConfigSelectors selectors;
    private CameraConfig config;

    public V1BatchParameterOperator(CameraConfigSelectors selectors, CameraConfig config) {
        this.selectors = selectors;
        this.config = config;
    }

    /**
     * Parameters are changed only in memory here, because this method never calls
     * Camera.setParameters.
     */
    @Override
    public void apply(Camera.Parameters params, CameraV1 camera) {
        WeCameraLogger.debug("V1BatchParaOperator","start batch camera config.");
        String currentFocusMode = config.focusMode();
        // A null value leaves the parameter the camera already holds untouched.
        if (currentFocusMode != null) {
            params.setFocusMode(currentFocusMode);
        }

        String currentFlashMode = config.flashMode();

        if (currentFlashMode != null) {
            params.setFlashMode(currentFlashMode);
        }

        Size previewSize = config.previewSize();
        if (previewSize != null) {
            params.setPreviewSize(previewSize.width(), previewSize.height());

        }
        Size pictureSize = config.pictureSize();

        if (pictureSize != null) {
            params.setPictureSize(pictureSize.width(), pictureSize.height());

        }

        Fps fps = config.previewFps();

        if (fps != null) {
            params.setPreviewFpsRange(fps.min(), fps.max());

        }
        //other config tasks
        List<ConfigOperate> configOperateList = selectors.configOperates();
        if (configOperateList != null && configOperateList.size() > 0) {
            // The list is walked from last to first, so an operate earlier in the list runs later
            // and its writes win over later entries for the same key. All operates run after the
            // fixed fields, so they can also override those.
            for (int i = configOperateList.size() - 1; i >= 0; i--) {
                ConfigOperate configOperate = configOperateList.get(i);
                if (configOperate instanceof V1ParameterOperator) {
                    ((V1ParameterOperator) configOperate).apply(params, camera);
                }
            }

        }

    }
}
