/*
 * Defines the camera device contract, generic over the CameraV type that openCamera returns, and
 * joins the connector, feature, config, preview and zoom interfaces. It covers the device
 * lifecycle: opening a camera by facing, setting the preview target, orientation, zoom and config,
 * starting and stopping preview, and release.
 */
package com.webank.mbank.wecamera.hardware;

import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.config.CameraConfigSelectors;
import com.webank.mbank.wecamera.config.DisplayOrientationOperator;
import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.preview.PreviewParameter;
import com.webank.mbank.wecamera.preview.PreviewProcessor;

/**
 * 相机接口
 */
public interface CameraDevice<T extends CameraV> extends CameraConnector<T>,
        CameraFeatureCollector, ConfigOperator, PreviewOperator,
        ZoomOperator {

    T openCamera(CameraFacing facing);

    void startPreview();

    void setZoom(float scale);

    void setDisplayOrientation(DisplayOrientationOperator operator, int displayOrientation);

    void setPreviewTarget(Object targetView);

    void stopPreview();

    void release();

    CameraConfig selectConfig(CameraConfigSelectors selectors);

    PreviewProcessor getPreviewProcessor();

    PreviewParameter getPreviewParameter();


}
