/*
 * Wraps one android.hardware.Camera. openCamera sets the camera and cameraV1 fields, and every
 * other method dereferences them, so a successful openCamera must come first. selectConfig then
 * applies the chosen settings before the preview target and startPreview. previewParameter builds
 * up state along the way: facing and sensor orientation at open, then the applied size, format and
 * fps after selectConfig. Each preview frame is wrapped together with that previewParameter.
 * Errors are reported rather than thrown.
 */
package com.webank.mbank.wecamera.hardware.v1;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.config.CameraConfigSelectors;
import com.webank.mbank.wecamera.config.CameraSupportFeatures;
import com.webank.mbank.wecamera.config.DisplayOrientationOperator;
import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.config.utils.V1CameraConvector;
import com.webank.mbank.wecamera.error.CameraErrors;
import com.webank.mbank.wecamera.error.CameraException;
import com.webank.mbank.wecamera.hardware.CameraDevice;
import com.webank.mbank.wecamera.log.WeCameraLogger;
import com.webank.mbank.wecamera.preview.Frame;
import com.webank.mbank.wecamera.preview.PreviewParameter;
import com.webank.mbank.wecamera.preview.PreviewProcessor;
import com.webank.mbank.wecamera.preview.WePreviewCallback;
import com.webank.mbank.wecamera.utils.CameraUtils;

import java.io.IOException;

/**
 * A camera device on android.hardware.Camera: opens one camera, applies the configuration selected
 * from what it supports, runs its preview and releases it. Failures go to CameraErrors.
 */
public class CameraV1Device implements CameraDevice<CameraV1>, PreviewProcessor {
    private static final String TAG = "CameraV1Device";

    /**
     * Holds the hardware camera together with its facing, id, sensor orientation, info and
     * supported features, all recorded at open.
     */
    private CameraV1 cameraV1;
    private Camera camera;
    /**
     * The same instance is passed to every Frame and returned by getPreviewParameter, so later
     * updates show up in both.
     */
    private final PreviewParameter previewParameter = new PreviewParameter();

    /**
     * Opens the first camera that looks the given way; null, with the error reported, when there is
     * none or it cannot be opened.
     */
    @Override
    public CameraV1 openCamera(CameraFacing facing) {
        // getCameraInfo overwrites info on each pass, and the loop returns right after a match, so
        // cameraV1 keeps the info of the chosen id.
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            // Skips cameras whose facing differs from the one asked for.
            if ((info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) != facing.isFront()) {
                continue;
            }
            try {
                camera = Camera.open(id);
            } catch (RuntimeException e) {
                // A failed open of the first matching camera returns null without trying later
                // ids.
                CameraErrors.report(new CameraException(CameraException.TYPE_OPEN, "open camera " + id + " failed", e));
                return null;
            }
            Camera.Parameters params = camera.getParameters();
            // Supported sizes and fps ranges are read once here, and selectConfig chooses from
            // them.
            CameraSupportFeatures features = new CameraSupportFeatures(
                    V1CameraConvector.toSortedSizes(params.getSupportedPreviewSizes()),
                    V1CameraConvector.toFpsList(params.getSupportedPreviewFpsRange()));
            cameraV1 = new CameraV1().setHardwareCamera(camera).setFacing(facing).setCameraId(id)
                    .setOrientation(info.orientation).setCameraInfo(info).setSupportFeatures(features);
            // Only facing and orientation are known at this point; size, format and fps are filled
            // in by selectConfig.
            previewParameter.setFacing(facing).setOrientation(info.orientation);
            WeCameraLogger.info(TAG, "opened camera %d facing %s", id, facing);
            return cameraV1;
        }
        CameraErrors.report(new CameraException(CameraException.TYPE_OPEN, "no camera facing " + facing, null));
        return null;
    }

    /**
     * Selects the preview size and fps from what the opened camera supports and applies them, with
     * the selectors' extra steps, in one batch; null, with the error reported, when the camera refuses.
     */
    @Override
    public CameraConfig selectConfig(CameraConfigSelectors selectors) {
        CameraSupportFeatures features = cameraV1.getSupportFeatures();
        // Either selection may be null, meaning the camera keeps its own value.
        CameraConfig config = new CameraConfig(
                selectors.selectPreviewSize(features.previewSizes(), cameraV1.getOrientation()),
                selectors.selectFps(features.previewFpsRanges()));
        try {
            Camera.Parameters params = camera.getParameters();
            // All changes go onto one Parameters object set in a single call, so one rejected
            // value fails the whole batch.
            new V1BatchParameterOperator(selectors, config).apply(params, cameraV1);
            camera.setParameters(params);
        } catch (RuntimeException e) {
            CameraErrors.report(new CameraException(CameraException.TYPE_PARAMETERS, "set camera parameters failed", e));
            return null;
        }
        // Parameters are read back so previewParameter records what the camera actually kept, not
        // just what was asked for.
        Camera.Parameters applied = camera.getParameters();
        // getPreviewFpsRange puts the minimum at index 0 and the maximum at index 1, both in
        // frames per 1000 seconds.
        int[] fps = new int[2];
        applied.getPreviewFpsRange(fps);
        previewParameter.setPreviewSize(V1CameraConvector.toSize(applied.getPreviewSize()))
                .setFormat(applied.getPreviewFormat()).setFpsMin(fps[0]).setFpsMax(fps[1]);
        return config;
    }

    @Override
    public void setDisplayOrientation(DisplayOrientationOperator operator, int displayOrientation) {
        // CameraUtils combines facing, display rotation and sensor orientation into the rotation
        // the camera applies to its preview.
        camera.setDisplayOrientation(CameraUtils.getCameraRotation(cameraV1.getFacing(), displayOrientation, cameraV1.getOrientation()));
    }

    /**
     * The target is a SurfaceHolder or a SurfaceTexture.
     */
    @Override
    public void setPreviewTarget(Object targetView) {
        try {
            // Any other target type is ignored without an error.
            if (targetView instanceof SurfaceHolder) {
                camera.setPreviewDisplay((SurfaceHolder) targetView);
            } else if (targetView instanceof SurfaceTexture) {
                camera.setPreviewTexture((SurfaceTexture) targetView);
            }
        } catch (IOException e) {
            CameraErrors.report(new CameraException(CameraException.TYPE_PREVIEW, "set preview target failed", e));
        }
    }

    /**
     * Scale 0 to 1 of the camera's zoom range.
     */
    @Override
    public void setZoom(float scale) {
        Camera.Parameters params = camera.getParameters();
        if (params.isZoomSupported()) {
            // The cast truncates: a scale of 0.5 with a max zoom of 30 gives 15, and 1 gives 30.
            // Without zoom support nothing changes.
            params.setZoom((int) (scale * params.getMaxZoom()));
            camera.setParameters(params);
        }
    }

    @Override
    public void startPreview() {
        try {
            camera.startPreview();
        } catch (RuntimeException e) {
            CameraErrors.report(new CameraException(CameraException.TYPE_PREVIEW, "start preview failed", e));
        }
    }

    @Override
    public void stopPreview() {
        camera.stopPreview();
    }

    @Override
    public void setPreviewCallback(final WePreviewCallback previewCallback) {
        // A null callback clears the camera's callback; otherwise each frame buffer is wrapped
        // with the shared previewParameter.
        camera.setPreviewCallback(previewCallback == null ? null : new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                previewCallback.onPreviewFrame(new Frame(data, previewParameter));
            }
        });
    }

    @Override
    public void release() {
        // Frees the hardware camera; openCamera must run again before further use.
        camera.release();
    }

    @Override
    public PreviewProcessor getPreviewProcessor() {
        // The device is its own preview processor.
        return this;
    }

    @Override
    public PreviewParameter getPreviewParameter() {
        return previewParameter;
    }
}
